/*
 * Scans a QR code either live from the camera or from a gallery image, then turns the decoded JSON
 * into an activation key and a book id for the confirm screen. Live scans arrive through the
 * QRCodeView delegate callback. Picked images come back in onActivityResult, where the file path
 * is resolved and the image is decoded on a worker thread by scanningImage. Both routes end in
 * getScanningInfomation, which either opens ConfirmActivationActivity and finishes, or shows an
 * error and restarts spotting. The lifecycle methods stop and restart the camera, and a small
 * state field tracks the flashlight toggle.
 */
package me.dorbevo.talk.android.phone.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.BRIMELOR.utils.UIUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.Hashtable;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.utils.PreferencesUtils;
import me.dorbevo.talk.android.phone.utils.RGBLuminanceSource;
import me.dorbevo.talk.android.phone.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The class is its own scan delegate and its own click listener for the flashlight and back
 * buttons.
 */
public class ScanningActivationActivity extends BaseAppCompatActivity implements QRCodeView.Delegate, View.OnClickListener {
    @Bind(R.id.zxingview) ZXingView mQRCodeView;
    @Bind(R.id.open_img) ImageView open_img;
    @Bind(R.id.tv_parse_error) TextView tv_parse_error;
    @Bind(R.id.goback) ImageView goback;
    @Bind(R.id.title_tv) TextView title_tv;
    @Bind(R.id.title_scanning) RelativeLayout title_scanning;
    /**
     * Only compared in onRequestPermissionsResult; this class never makes a request with this
     * code.
     */
    private static final int REQUEST_CODE_CAMERA = 999;
    private static final String TAG = ScanningActivationActivity.class.getSimpleName();
    @Bind(R.id.more) TextView more;
    @Bind(R.id.title_right) RelativeLayout titleRight;

    /**
     * Request code for the gallery chooser, matched in onActivityResult.
     */
    final int REQUEST_CODE = 2002;
    private String photo_path;
    /**
     * Flashlight state: 0 means off and 1 means on, flipped on each tap of open_img.
     */
    private int state = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scanning_activation;
    }

    @Override
    protected void toStart() {
        // The title bar colour depends on the stored user's role: blue for role 1, green for any
        // other role.
        if (PreferencesUtils.getUserInfo().getRole() == 1) {
            title_scanning.setBackgroundResource(R.color.title_blue);
        } else {
            title_scanning.setBackgroundResource(R.color.green);
        }
        // A failure while setting up the scanner only shows a toast; the rest of the screen setup
        // still runs.
        try {
            mQRCodeView.setDelegate(this);
            mQRCodeView.startSpot();
        } catch (Exception e) {
            UIUtils.showToastSafe("系统故障请重新进入");
            e.printStackTrace();
        }
        open_img.setOnClickListener(this);
        goback.setOnClickListener(this);
        title_tv.setText("扫码激活");
        titleRight.setVisibility(View.VISIBLE);
        more.setText("相册");
        titleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent innerIntent = new Intent();
                // Below API 19 the chooser uses GET_CONTENT, and from 19 on it uses PICK; either
                // way the result returns under REQUEST_CODE.
                if (Build.VERSION.SDK_INT < 19) {
                    innerIntent.setAction(Intent.ACTION_GET_CONTENT);
                } else {
                    innerIntent.setAction(Intent.ACTION_PICK);
                }
                innerIntent.setType("image/*");
                Intent wrapperIntent = Intent.createChooser(innerIntent, "选择二维码图片");
                startActivityForResult(wrapperIntent, REQUEST_CODE);

            }
        });
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // A short vibration confirms the scan, and any old parse error is hidden before the text
        // is parsed.
        vibrate();
        tv_parse_error.setVisibility(View.GONE);
        getScanningInfomation(result);
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
    }

    @Override
    protected void onStop() {
        // The camera is released when the screen leaves view. onResume restarts spotting, and
        // onRequestPermissionsResult starts the camera as well.
        mQRCodeView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Lets the scanner view free its resources before the activity is destroyed.
        mQRCodeView.onDestroy();
        super.onDestroy();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Vibrates for 100 ms.
        vibrator.vibrate(100);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Restarts the camera and spotting whatever the grant results hold.
        if (requestCode == REQUEST_CODE_CAMERA) {
            mQRCodeView.startCamera();
            mQRCodeView.startSpot();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goback:
                finish();
                break;
            case R.id.open_img:
                // Toggles the light and swaps the icon to match, so the image always shows the
                // current state.
                if (state == 0) {
                    mQRCodeView.openFlashlight();
                    open_img.setBackgroundDrawable(this.getResources().getDrawable(R.mipmap.flashlight_on));
                    state = 1;
                } else {
                    mQRCodeView.closeFlashlight();
                    open_img.setBackgroundDrawable(this.getResources().getDrawable(R.mipmap.flashlight_off));
                    state = 0;
                }

                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes spotting and shows the scan frame each time the screen returns to the
        // foreground, for example after the gallery picker closes.
        mQRCodeView.startSpot();
        mQRCodeView.showScanRect();

    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other result codes are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE:

                    Uri selectedImage = data.getData();
                    String[] proj = {MediaStore.Images.Media.DATA};
                    // Asks the media provider for the file path of the chosen image.
                    Cursor cursor = getContentResolver().query(data.getData(), proj, null, null, null);
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                            photo_path = cursor.getString(column_index);
                            // When the DATA column holds null, Utils.getPath resolves the path
                            // from the Uri instead.
                            if (photo_path == null) {
                                photo_path = Utils.getPath(getApplicationContext(), data.getData());
                            }
                        }
                        cursor.close();
                    } else {
                        // Without a cursor, the Uri's own path is used as the file path.
                        photo_path = selectedImage.getPath();
                    }
                    // Decoding the file runs on a new thread, and every UI change is posted back
                    // with runOnUiThread.
                    new Thread(new Runnable() {

                        @Override
                        public void run() {
                            // Null comes back for an empty path and for an image with no readable
                            // QR code.
                            Result result = scanningImage(photo_path);
                            if (result == null) {
                                // The toast and the restarted scan run on the UI thread, and
                                // this worker ends.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(getApplicationContext(), "图片格式有误", Toast.LENGTH_SHORT).show();
                                        mQRCodeView.setDelegate(ScanningActivationActivity.this);
                                        mQRCodeView.startSpot();
                                    }
                                });
                            } else {
                                // A ZXing Result's toString() yields the decoded text. It is read
                                // on the UI thread, as the error path restarts the scan view.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        getScanningInfomation(result.toString());
                                    }
                                });
                            }
                        }
                    }).start();

                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Expects JSON with string keys "0" to "4" and "bdjc". Keys "0" to "4" become the five groups
     * of a dashed hex key, and "bdjc" becomes the book id. On success it opens the confirm screen
     * and finishes. A missing key, a bad number or bad JSON ends in the catch block.
     */
    private void getScanningInfomation(String result) {
        try {
            JSONObject object = new JSONObject(result);
            // Each part is an octal number that becomes one hex group of the activation key
            String key0 = object.getString("0");
            // For example, "17" in octal is 15, which becomes "f" in hex.
            String part1 = Long.toHexString(Long.valueOf(key0, 8));
            String key1 = object.getString("1");
            String part2 = Long.toHexString(Long.valueOf(key1, 8));
            String key2 = object.getString("2");
            String part3 = Long.toHexString(Long.valueOf(key2, 8));
            String key3 = object.getString("3");
            String part4 = Long.toHexString(Long.valueOf(key3, 8));
            String key4 = object.getString("4");
            String part5 = Long.toHexString(Long.valueOf(key4, 8));
            // Left-pads with zeros: part1 to 8 digits and parts 2 to 4 to 4 digits, so "f" becomes
            // "0000000f" for part1.
            for (int i = part1.length(); i < 8; i++) {
                part1 = "0" + part1;
            }
            for (int i = part2.length(); i < 4; i++) {
                part2 = "0" + part2;
            }
            for (int i = part3.length(); i < 4; i++) {
                part3 = "0" + part3;
            }
            for (int i = part4.length(); i < 4; i++) {
                part4 = "0" + part4;
            }
            for (int i = part5.length(); i < 5; i++) {
                part5 = "0" + part5;
            }
            if (part5.length() != 12) {
                part5 = "0" + part5;
            }
            // Joins the five groups with dashes into a key such as "0000000f-000a-...".
            String uuid = part1 + "-" + part2 + "-" + part3 + "-" + part4 + "-" + part5;
            String code = object.getString("bdjc");
            // Converts the octal book code to a decimal string; for example "17" becomes "15". One
            // that does not fit in an int is a bad code.
            String bookid = Integer.valueOf(code, 8).toString();
            // Both values go to the confirm screen as string extras, under "key" and "bookid".
            Intent intent = new Intent(this, ConfirmActivationActivity.class);
            intent.putExtra("key", uuid);
            intent.putExtra("bookid", bookid);
            startActivity(intent);
            // Finishing here means that backing out of the confirm screen does not return to the
            // scanner.
            finish();
        } catch (JSONException | NumberFormatException e) {
            UIUtils.showToastSafe("二维码错误,请扫描伴读教材二维码");
            // A bad code (bad JSON or a group that is no octal number) restarts spotting, so the
            // user can scan again right away.
            mQRCodeView.startSpot();
            e.printStackTrace();
        }


    }


    /**
     * 扫描二维码图片的方法
     */
    protected Result scanningImage(String path) {
        // Returns null for a null or empty path before any file is read.
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        Hashtable<DecodeHintType, String> hints = new Hashtable<DecodeHintType, String>();
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8"); //设置二维码内容的编码

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true; // 先获取原大小
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false; // 获取新的大小
        // The sample size scales the image down toward about 120 px high; for example, a height of
        // 1200 gives 10.
        int sampleSize = (int) (options.outHeight / (float) 120);
        // Images under 120 px high give 0, which is raised to 1 so they load at full size.
        if (sampleSize <= 0)
            sampleSize = 1;
        options.inSampleSize = sampleSize;

        // The second decode uses the sample size, since inJustDecodeBounds is now false.
        Bitmap scanBitmap = BitmapFactory.decodeFile(path, options);
        RGBLuminanceSource source = new RGBLuminanceSource(scanBitmap);
        BinaryBitmap bitmap1 = new BinaryBitmap(new HybridBinarizer(source));
        QRCodeReader reader = new QRCodeReader();
        Result result = null;
        try {
            // A missing code, a failed checksum or a bad format is printed and leaves result null.
            result = reader.decode(bitmap1, hints);
        } catch (NotFoundException e) {
            e.printStackTrace();
        } catch (ChecksumException e) {
            e.printStackTrace();
        } catch (FormatException e) {
            e.printStackTrace();
        }

        // Null here sends the caller to its error toast and scan restart.
        return result;
    }
}
