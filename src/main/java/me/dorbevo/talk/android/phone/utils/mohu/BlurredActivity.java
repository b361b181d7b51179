/*
 * Shows a reward pop-up over a blurred copy of the previous screen, built from the GoldAwardBean
 * passed in the intent extra "bean". onCreate makes the system bars transparent, applies the
 * blurred background, then calls showDiag, which fills a custom dialog from bean.getList() and
 * wires its button by event tag. Dismissing that dialog finishes the activity, so the activity
 * lives only as long as the dialog. Tag "1" copies a fixed account name to the clipboard and opens
 * a second dialog that can start another app; tag "2" opens SkipWebView with the event content as
 * its url.
 */
package me.dorbevo.talk.android.phone.utils.mohu;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.BRIMELOR.utils.UIUtils;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.activity.SkipWebView;
import me.dorbevo.talk.android.phone.bean.GoldAwardBean;
import me.dorbevo.talk.android.phone.utils.PicassoUtils;
import me.dorbevo.talk.android.phone.utils.Utils;

public class BlurredActivity extends Activity {
    /**
     * Read once in onCreate. showDiag and its click handler dereference bean.getList() with no
     * null checks, so the caller must supply a non-null extra with a non-null list.
     */
    private GoldAwardBean bean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blurred);
        // The bar colour setters used here exist only from API 21, so older devices keep their
        // default bars.
        if (Build.VERSION.SDK_INT >= 21) {

            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Lets the layout draw under both bars, so the blurred background fills the whole
            // screen. The stable flag keeps the insets from shifting when the bars change.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // Needed for setStatusBarColor and setNavigationBarColor to take effect. Both are set
            // to fully transparent.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(0);
            window.setNavigationBarColor(0x00000000);
        }

        bean = (GoldAwardBean) getIntent().getSerializableExtra("bean");
        // Applies the BlurBehind singleton's blur, with the given alpha and tint, as this
        // activity's background before the dialog is shown on top.
        BlurBehind.getInstance()
                .withAlpha(0x63)
                .withFilterColor((Color.parseColor("#FFEFE8E8")))
                .setBackground(this);
        showDiag();
    }

    /**
     * Builds and shows the reward dialog from bean.getList(). Touching outside does not cancel it,
     * so it ends only through the close icon, the back key or the button handler. Each of these
     * finishes the activity through the dismiss listener.
     */
    private void showDiag() {

        final Dialog dialog = new Dialog(BlurredActivity.this, R.style.dialogStyle);
        final View layout = LayoutInflater.from(BlurredActivity.this).inflate(R.layout.tuisong_dialog, null);
        dialog.setContentView(layout);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        // Ties the activity to the dialog. Any dismissal, including a back-key cancel, ends the
        // activity, so the blurred screen is not left behind with nothing on it.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        TextView tv_title = layout.findViewById(R.id.tv_title);
        TextView tv_content_notify = layout.findViewById(R.id.tv_content_notify);
        TextView bottom_content = layout.findViewById(R.id.bottom_content);
        ImageView iv_jinb = layout.findViewById(R.id.iv_jinb);
        ImageView iv_btn = layout.findViewById(R.id.iv_btn);
        ImageView iv_dismiss = layout.findViewById(R.id.iv_dismiss);
        iv_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // A null or empty bottom text hides the view with GONE, so it takes no space in the dialog
        // layout.
        if(TextUtils.isEmpty(bean.getList().getBottom_content())){
            bottom_content.setVisibility(View.GONE);
        }else{
            bottom_content.setVisibility(View.VISIBLE);
            bottom_content.setText(bean.getList().getBottom_content());
        }
        ViewGroup.LayoutParams layoutParams = iv_jinb.getLayoutParams();
        // Sets the image height from the display width, so its aspect stays fixed across screens.
        // For a 1080 px wide display, 1080 / 2.52 = 428.57, which the cast truncates to 428 px.
        layoutParams.height = (int)(dialog.getWindow().getWindowManager().getDefaultDisplay().getWidth()/2.52);
        iv_jinb.setLayoutParams(layoutParams);
        PicassoUtils.show(BlurredActivity.this, bean.getList().getImg(), iv_jinb);
        PicassoUtils.show(BlurredActivity.this, bean.getList().getBtn_img(), iv_btn);
        tv_title.setText(bean.getList().getTitle());
        tv_content_notify.setText(bean.getList().getNotifyContent());
        iv_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dispatches on the event tag string by calling equals on it, so the tag must not
                // be null. Tag "1" leaves this dialog open beneath the second one. Tag "2"
                // dismisses it after starting the web view. Any tag other than "1", "2" and "3"
                // just dismisses it.
                if (bean.getList().getEvent_tag().equals("1")) {
                    copyToClipbord();

                    showDialog_Wechat();
                } else if (bean.getList().getEvent_tag().equals("2")) {
                    // The web page receives the event content as its url and the dialog title as
                    // its title.
                    Intent intent = new Intent(BlurredActivity.this, SkipWebView.class);
                    intent.putExtra("url", bean.getList().getEvent_content());
                    intent.putExtra("title", bean.getList().getTitle());
                    startActivity(intent);
                    dialog.dismiss();
                } else if (bean.getList().getEvent_tag().equals("3")) {

                } else {
                    dialog.dismiss();
                }
            }
        });
    }

    public void shareWx() {

    }

    /**
     * Puts a fixed plain-text label on the system clipboard, replacing its current primary clip.
     * The text matches the name quoted in the dialog shown next.
     */
    public void copyToClipbord() {
        //获取剪贴板管理器：
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
// 创建普通字符型ClipData
        String Label = "示例账号";
        ClipData myClip = ClipData.newPlainText("text", Label);
// 将ClipData内容放到系统剪贴板里。
        cmb.setPrimaryClip(myClip);
    }
    /**
     * Shows a dark dialog saying the account name was copied. One button closes it and the other
     * starts the launcher activity of the com.tencent.mm package.
     */
    private void showDialog_Wechat(){
        View v = LayoutInflater.from(this).inflate(R.layout.exit_dialog, null);
        AlertDialog.Builder dialog = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
        final AlertDialog dialog1 = dialog.create();
        dialog1.setView(v);
        dialog1.setCanceledOnTouchOutside(false);
        TextView tvMsg = (TextView) v.findViewById(R.id.msg);
        tvMsg.setText("公众号\"示例账号\"已复制。\n您可以在微信中直接粘贴搜索。");
        tvMsg.setTextSize(Utils.dip2px(this, 6));
        // The view with id make_sure is used as the closing button and the one with id cancel as
        // the launch button. The labels set here, not the ids, match what each does.
        TextView tvLeft = (TextView) v.findViewById(R.id.make_sure);
        tvLeft.setText("取消");
        TextView tvRight = (TextView) v.findViewById(R.id.cancel);
        tvRight .setText("去微信");

        tvLeft.setTextColor(getResources().getColor(R.color.blue));
        tvRight.setTextColor(getResources().getColor(R.color.blue));
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
                // An explicit component is targeted. If that package is not installed,
                // startActivity throws ActivityNotFoundException and a toast asks for the app to
                // be installed first. NEW_TASK starts it in its own task.
                try {
                    Intent intent = new Intent();
                    ComponentName cmp=new ComponentName("com.tencent.mm","com.tencent.mm.ui.LauncherUI");
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(cmp);
                    startActivity(intent);
                } catch (ActivityNotFoundException e1) {
                    UIUtils.showToastSafe("请先安装微信");
                }
            }
        });
        dialog1.show();


    }
}
