// Stand-in for BGAQRCode's camera scanner view cn.bingoogolapple.qrcode.core.QRCodeView. Plain: there
// is no camera here, so the view shows nothing and never finds a code by itself (the Delegate is
// never called). The camera/spot/flashlight calls only keep their state.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class QRCodeView extends FrameLayout {

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }

    protected Delegate delegate;
    private boolean cameraOn;
    private boolean spotting;
    private boolean flashlightOn;
    private boolean scanRectShown;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void startCamera() {
        cameraOn = true;
    }

    public void stopCamera() {
        spotting = false;
        flashlightOn = false;
        cameraOn = false;
    }

    /** Starts looking for a code (opening the camera if needed); nothing is ever seen. */
    public void startSpot() {
        cameraOn = true;
        spotting = true;
    }

    public void showScanRect() {
        scanRectShown = true;
    }

    public void openFlashlight() {
        flashlightOn = cameraOn;
    }

    public void closeFlashlight() {
        flashlightOn = false;
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }
}
