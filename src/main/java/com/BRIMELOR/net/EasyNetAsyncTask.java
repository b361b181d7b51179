/*
 * Does the network work in doInBackground and returns every outcome as a value: the parsed bean,
 * the raw String, or an exception object naming the url. onPostExecute, on the main thread, sends
 * null and exception results to ErrorHandler and then callback.failed, and anything else to
 * callback.success, each with the request code given to the constructor.
 */
package com.BRIMELOR.net;

import android.os.AsyncTask;

import com.BRIMELOR.ENConstanValue;
import com.BRIMELOR.ENGlobalParams;
import com.BRIMELOR.exception.ParseException;
import com.BRIMELOR.exception.ServerConnException;
import com.BRIMELOR.exception.ServerException;
import com.BRIMELOR.exception.error.ErrorHandler;
import com.BRIMELOR.net.engine.NetCallback;
import com.BRIMELOR.net.param.EasyNetParam;
import com.BRIMELOR.utils.LogUtils;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Sends one request (POST, form fields, UTF-8) and parses the reply into the param's bean class
 * (or leaves it a String); the result goes back through the NetCallback with the request code.
 */
public class EasyNetAsyncTask extends AsyncTask<EasyNetParam, Void, Object> {

    /**
     * Milliseconds, used both for connecting and for each read.
     */
    private static final int TIMEOUT = 15000;

    private int requestCode;
    private NetCallback callback;

    public EasyNetAsyncTask(int requestCode, NetCallback callback) {
        this.requestCode = requestCode;
        this.callback = callback;
    }

    @Override
    protected Object doInBackground(EasyNetParam... params) {
        // Only the first param is used.
        EasyNetParam param = params[0];
        String url = param.getUrl();
        HttpURLConnection conn = null;
        Object body;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + ENConstanValue.UTF_8);
            // Example: {a="x y", b=null} encodes as a=x+y&b= (in the map's iteration order), then
            // becomes UTF-8 bytes.
            byte[] form = encodeForm(param.getParams()).getBytes(ENConstanValue.UTF_8);
            OutputStream out = conn.getOutputStream();
            out.write(form);
            out.close();
            // A status other than 200 is returned as a ServerException; the finally block still
            // disconnects.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return new ServerException(url);
            }
            InputStream in = conn.getInputStream();
            try {
                // The param's handler turns the stream into the body; the stream is closed even
                // when parsing throws.
                body = param.getHandler().parseResponse(in);
            } finally {
                in.close();
            }
        } catch (ParseException e) {
            // A parse failure becomes a new ParseException carrying only the url.
            return new ParseException(url);
        } catch (IOException e) {
            // Any other I/O failure, such as a timeout, becomes a ServerConnException.
            return new ServerConnException(url);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        LogUtils.i(url + " -> " + body);
        // With no bean, or when the handler already gave something other than a String, the body
        // is returned as is.
        if (param.getBean() == null || !(body instanceof String)) {
            return body;
        }
        try {
            // The bean object only supplies its runtime class; Gson gives null for empty text,
            // which is reported as a parse failure too.
            Object bean = new Gson().fromJson((String) body, param.getBean().getClass());
            if (bean == null) {
                return new ParseException(url);
            }
            return bean;
        } catch (Exception e) {
            return new ParseException(url);
        }
    }

    /**
     * Keys are always written with "="; a null value leaves it empty, and a null map gives "".
     */
    private static String encodeForm(Map<String, String> params) throws IOException {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(entry.getKey(), ENConstanValue.UTF_8)).append('=');
                if (entry.getValue() != null) {
                    sb.append(URLEncoder.encode(entry.getValue(), ENConstanValue.UTF_8));
                }
            }
        }
        return sb.toString();
    }

    @Override
    protected void onPostExecute(Object result) {
        if (result == null || result instanceof Exception) {
            ErrorHandler.handle(ENGlobalParams.applicationContext, result);
            callback.failed(requestCode);
        } else {
            callback.success(result, requestCode);
        }
    }
}
