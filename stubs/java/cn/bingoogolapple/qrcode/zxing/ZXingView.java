// Stand-in for BGAQRCode's ZXing-based scanner view cn.bingoogolapple.qrcode.zxing.ZXingView: a plain
// QRCodeView (no camera here; it never finds a code by itself).
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZXingView extends QRCodeView {

    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
