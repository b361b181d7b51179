/*
 * Stateless static helpers: connectivity and its kind come from the ConnectivityManager's active
 * network, the IP from walking every network interface, and mapToDESStr serializes a map with
 * Gson, encrypts it with DES and returns Base64. The failures each method checks for return false,
 * "" or the no-network text rather than an exception.
 */
package com.BRIMELOR.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Base64;

import com.BRIMELOR.ENConstanValue;
import com.google.gson.Gson;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * Network state helpers, and the params-to-DES string the middles log.
 */
public class NetworkUtil {

    /** Whether a network is connected. */
    public static boolean checkNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without the service there is no way to tell, so it counts as offline.
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The device's IPv4 address, or "" when it has none. */
    public static String getHostIP() {
        try {
            Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces();
            while (nis != null && nis.hasMoreElements()) {
                Enumeration<InetAddress> addresses = nis.nextElement().getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    // The first non-loopback IPv4 address in enumeration order wins; IPv6
                    // addresses are skipped.
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /** "WIFI", "2G", "3G", "4G", "5G" or "无网络". */
    public static String GetNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "无网络";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            // Only the mobile subtypes listed map to 2G, 4G or 5G.
            switch (info.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return "2G";
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return "4G";
                case TelephonyManager.NETWORK_TYPE_NR:
                    return "5G";
                default:
                    // Any other mobile subtype, unknown ones included, is reported as "3G".
                    return "3G";
            }
        }
        // Connections that are neither Wi-Fi nor mobile, such as Ethernet, give the system's type
        // name.
        return info.getTypeName();
    }

    /** Base64(DES(JSON(map))) with the client DES key. */
    public static String mapToDESStr(Map<String, String> map) {
        try {
            String json = new Gson().toJson(map);
            // DESKeySpec uses the first 8 bytes of the key; a shorter key throws and ends in the
            // catch.
            DESKeySpec keySpec = new DESKeySpec(ENConstanValue.DES_KEY.getBytes(ENConstanValue.UTF_8));
            // PKCS5 padding rounds up to a multiple of 8 bytes: 13 bytes of JSON become 16 bytes
            // of cipher text and 24 Base64 characters.
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(keySpec));
            byte[] encrypted = cipher.doFinal(json.getBytes(ENConstanValue.UTF_8));
            // NO_WRAP keeps the result on one line.
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
