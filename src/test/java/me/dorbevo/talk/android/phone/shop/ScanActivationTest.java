/*
 * Builds QR code images on the JVM with zxing, hands them to the activation scan screen as a
 * gallery pick, and checks what the screen does with the decoded text. On good text it should
 * start the confirm screen with the key and book id; otherwise it should show a refusal toast and
 * stay open. qrImage turns any text into a temporary PNG. pick logs in, opens the scan screen,
 * taps its gallery button and returns the image's file URI as the picker's result.
 */
package me.dorbevo.talk.android.phone.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import me.dorbevo.talk.android.phone.GlobalParams;
import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.activity.ConfirmActivationActivity;
import me.dorbevo.talk.android.phone.activity.ScanningActivationActivity;
import testsupport.Screens;

/** A book's QR code picked from the gallery is decoded (zxing) into its key and book. */
@RunWith(RobolectricTestRunner.class)
public class ScanActivationTest {

    /** A gallery image of the QR code printed in book 61 (key groups and book id in octal). */
    static File qrImage() throws Exception {
        // Each group is written as the octal form of a hex value, and the screen is expected to
        // turn it back. For example, 0x4e5f is written as 47137 and the book id 61 as 75, which
        // should reach the confirm screen as 4e5f and 61.
        String text = "{\"0\":\"" + Long.toOctalString(0x0a1b2c3dL) + "\",\"1\":\"" + Long.toOctalString(0x4e5fL)
                + "\",\"2\":\"" + Long.toOctalString(0x6071L) + "\",\"3\":\"" + Long.toOctalString(0x8293L)
                + "\",\"4\":\"" + Long.toOctalString(0xa4b5c6d7e8f9L) + "\",\"bdjc\":\"" + Integer.toOctalString(61) + "\"}";
        return qrImage(text);
    }

    static File qrImage(String text) throws Exception {
        // Encodes at the same 230 pixel size as the image below, so the loop reads one matrix cell
        // per pixel.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 230, 230);
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(230, 230, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 230; x++) {
            // Set cells become black and unset cells white, giving dark modules on a light ground.
            for (int y = 0; y < 230; y++) img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xffffff);
        }
        // A file is written because the screen receives the pick as a file URI.
        File f = File.createTempFile("book61qr", ".png");
        javax.imageio.ImageIO.write(img, "png", f);
        return f;
    }

    /** The scan screen after the given image was picked from the gallery. */
    static ScanningActivationActivity pick(File image) {
        Shop.student();
        // Reset because this field is static and an earlier test may have changed it.
        GlobalParams.isConformTo = 0;
        ScanningActivationActivity scan = Robolectric.buildActivity(ScanningActivationActivity.class).setup().get();
        Shop.click(scan, R.id.title_right);
        // The gallery tap starts the picker for a result; its request intent is taken so the
        // result below can be matched to it.
        Intent pick = shadowOf(scan).getNextStartedActivityForResult().intent;
        // The same start also sits in the plain started list. Popping it here leaves only the
        // confirm screen for the later checks.
        shadowOf(scan).getNextStartedActivity(); // the picker itself
        shadowOf(scan).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        return scan;
    }

    @Test
    public void galleryQrCodeGivesTheBookKey() throws Exception {
        ScanningActivationActivity scan = pick(qrImage());
        // The looper keeps idling until the decoded text has led to a started screen.
        Screens.until(() -> shadowOf(scan).peekNextStartedActivity() != null);
        Intent confirm = shadowOf(scan).getNextStartedActivity();
        assertEquals(ConfirmActivationActivity.class.getName(), confirm.getComponent().getClassName());
        // The key comes back as the five groups in hex, joined with dashes.
        assertEquals("0a1b2c3d-4e5f-6071-8293-a4b5c6d7e8f9", confirm.getStringExtra("key"));
        assertEquals("61", confirm.getStringExtra("bookid"));
    }

    @Test
    public void qrCodeOfAnotherKindIsRefusedAndScanningGoesOn() throws Exception {
        // JSON with the same keys, but its groups are no octal numbers.
        ScanningActivationActivity scan = pick(qrImage("{\"0\":\"9\",\"1\":\"9\",\"2\":\"9\",\"3\":\"9\",\"4\":\"9\",\"bdjc\":\"9\"}"));
        Screens.until(() -> "二维码错误,请扫描伴读教材二维码".equals(ShadowToast.getTextOfLatestToast()));
        // No screen was started and the scan screen stays open, so the user can scan again.
        assertNull(shadowOf(scan).getNextStartedActivity());
        assertFalse(scan.isFinishing());
    }

    @Test
    public void pictureWithoutQrCodeIsRefusedAndItsWorkerEnds() throws Exception {
        File blank = File.createTempFile("photo", ".png");
        // A new RGB image has every pixel at zero, so this is a plain picture with no code in it.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(230, 230, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", blank);
        pick(blank);
        Screens.until(() -> "图片格式有误".equals(ShadowToast.getTextOfLatestToast()));
        // The thread that read the picture is done, not parked.
        Screens.until(() -> Thread.getAllStackTraces().values().stream().flatMap(java.util.Arrays::stream)
                .noneMatch(f -> f.getClassName().startsWith(ScanningActivationActivity.class.getName())));
    }
}
