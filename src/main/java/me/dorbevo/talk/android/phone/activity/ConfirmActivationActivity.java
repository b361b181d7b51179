/*
 * Checks a scanned code's book against the book picked earlier, shows that book's unit list, and
 * submits the activation code. toStart reads "bookid" and "key" from the intent, colours the
 * screen by user role, and picks either the matching or the mismatching layout, which also sets
 * isSame. It then requests the book's data. onSuccess handles two replies: request code 100 fills
 * a collapsible list of unit names under a header, and ConversionCodeMiddle.CONVERSION_CODE opens
 * PurchaseFailedActivity with the outcome. isSame decides which button submits the code, so the
 * "确认激活" label and the submit action stay on the same button.
 */
package me.dorbevo.talk.android.phone.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.BRIMELOR.base.BaseBean;
import com.BRIMELOR.utils.UIUtils;

import java.util.ArrayList;

import me.dorbevo.talk.android.phone.GlobalParams;
import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.adapter.TextBookDirectoryAdapter;
import me.dorbevo.talk.android.phone.bean.TeachingAuxiliaryBean;
import me.dorbevo.talk.android.phone.middle.ConversionCodeMiddle;
import me.dorbevo.talk.android.phone.middle.TeachingAuxiliaryMiddle;
import me.dorbevo.talk.android.phone.utils.PreferencesUtils;
import me.dorbevo.talk.android.phone.view.NoScrollListView;

/**
 * 校验激活结果
 */

public class ConfirmActivationActivity extends BaseAppCompatActivity implements View.OnClickListener {
    @Bind(R.id.unit_list)
    NoScrollListView unit_list;
    @Bind(R.id.face_state_img)
    ImageView face_state_img;
    @Bind(R.id.tv_result_hint)
    TextView tv_result_hint;
    @Bind(R.id.title_tv)
    TextView title_tv;
    @Bind(R.id.is_shrinkage_img)
    ImageView is_shrinkage_img;
    @Bind(R.id.goback)
    ImageView goback;
    @Bind(R.id.activation_btn1)
    Button activation_btn1;
    @Bind(R.id.activation_btn2)
    Button activation_btn2;
    @Bind(R.id.tv_is_shrinkage)
    TextView tv_is_shrinkage;
    @Bind(R.id.is_shrinkage_rl)
    RelativeLayout is_shrinkage_rl;
    @Bind(R.id.title_student)
    RelativeLayout title_student;
    /**
     * Expand state of the unit list: 0 means collapsed and 1 means expanded. It starts at 0 to
     * match the list being hidden in onSuccess.
     */
    int state = 0;
    /**
     * Header view, inflated in toStart and filled and attached in onSuccess once the book name is
     * known.
     */
    View view;
    Intent mIntent;
    String book_id;
    String key;
    /**
     * True when the scan matched; then activation_btn2 submits and activation_btn1 cancels. False
     * reverses the two buttons.
     */
    boolean isSame;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_activation;
    }

    @Override
    protected void toStart() {
        // Role 1 gets the blue title bar and button, and any other role gets green.
        if (PreferencesUtils.getUserInfo().getRole() == 1) {
            title_student.setBackgroundResource(R.color.title_blue);
            activation_btn2.setBackgroundResource(R.drawable.back_login_button_blue);
        } else {
            title_student.setBackgroundResource(R.color.green);
            activation_btn2.setBackgroundResource(R.drawable.back_login_button_green);
        }
        title_tv.setText("确认激活");
        mIntent = getIntent();
        book_id = mIntent.getStringExtra("bookid");
        key = mIntent.getStringExtra("key");
        is_shrinkage_rl.setOnClickListener(this);
        goback.setOnClickListener(this);
        activation_btn2.setOnClickListener(this);
        activation_btn1.setOnClickListener(this);
        // A GlobalParams.isConformTo of 1 counts as a match on its own, and the book ids are not
        // compared.
        if (GlobalParams.isConformTo == 1){
            face_state_img.setBackground(getResources().getDrawable(R.mipmap.successful_face));
            tv_result_hint.setText("扫描二维码成功");
            activation_btn1.setText("取消");
            activation_btn2.setText("确认激活");
            isSame = true;
        }else if (book_id.equals(GlobalParams.book_id)) {

            face_state_img.setBackground(getResources().getDrawable(R.mipmap.successful_face));
            tv_result_hint.setText("扫描结果信息符合你之前选择的教辅信息");
            activation_btn1.setText("取消");
            activation_btn2.setText("确认激活");
            isSame = true;
        } else {
            face_state_img.setBackground(getResources().getDrawable(R.mipmap.failed_expression));
            tv_result_hint.setText("扫描结果信息不符合你之前选择的教辅信息，请确认信息");
            tv_result_hint.setTextColor(getResources().getColor(R.color.activation_fail));
            // On a mismatch the labels swap, so the confirm action sits on activation_btn1;
            // onClick swaps the actions the same way through isSame.
            activation_btn1.setText("确认激活");
            activation_btn2.setText("取消");
            isSame = false;
        }
        unit_list.setFocusable(false);
        // Inflated with no parent and not added to the list yet; onSuccess adds it as a header
        // after setting its title.
        view = getLayoutInflater().inflate(R.layout.scan_results_top_item, null);
        // bookid must be a decimal integer string, or parseInt throws before any request is sent.
        new TeachingAuxiliaryMiddle(this, this).getTeachingAuxiliaryData(Integer.parseInt(book_id));

    }

    @Override
    public void onSuccess(Object result, int requestCode) {
        super.onSuccess(result, requestCode);
        // onSuccess treats request code 100 as the book-data reply and casts the result to
        // TeachingAuxiliaryBean.
        if (requestCode == 100) {
            final TeachingAuxiliaryBean bean = (TeachingAuxiliaryBean) result;
            // A reply counts as success only with status 1 and non-null data; anything else shows
            // the server's message as a toast.
            if (bean.getData() != null && bean.getStatus() == 1) {



                ArrayList<String> list = new ArrayList<String>();
                // Only the first data entry is read, and its unit names are copied in order; for
                // example, three units give a three-item list for the adapter.
                for (int i = 0; i < bean.getData().get(0).getUnit_list().size(); i++) {
                    list.add(bean.getData().get(0).getUnit_list().get(i).getUnit_name());
                }
                TextView scan_title = (TextView) view.findViewById(R.id.scan_title);
                scan_title.setText(bean.getData().get(0).getBook().get(0).getBook_name());
                // The header is added before setAdapter, which older ListView versions require for
                // headers.
                unit_list.addHeaderView(view);
                TextBookDirectoryAdapter adapter = new TextBookDirectoryAdapter(this, list);
                unit_list.setAdapter(adapter);
                // The list stays hidden until the user expands it, consistent with state being 0.
                unit_list.setVisibility(View.GONE);

            } else {
                UIUtils.showToastSafe(bean.getMsg());
            }
        } else if (requestCode == ConversionCodeMiddle.CONVERSION_CODE) {
            BaseBean baseBean = (BaseBean) result;
            Intent intent = new Intent(ConfirmActivationActivity.this, PurchaseFailedActivity.class);

            // Status 1 passes state "1" together with the book id to the next screen; any other
            // status passes "0" with no book id. In both cases the server message is left in
            // GlobalParams.information for that screen.
            if (baseBean.getStatus() == 1) {
                intent.putExtra("state", "1");
                GlobalParams.information = baseBean.getMsg();
                intent.putExtra("book_id", book_id);
            } else {
                intent.putExtra("state", "0");
                GlobalParams.information = baseBean.getMsg();
            }
            startActivity(intent);
            // This screen closes after handing over, so going back skips it.
            finish();
        }

    }

    @Override
    public void onFailed(int requestCode) {
        super.onFailed(requestCode);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goback:
                finish();
                break;
            case R.id.is_shrinkage_rl:
                // Toggles between the two states, switching the arrow icon, the label and the
                // list's visibility together.
                if (state == 0) {
                    is_shrinkage_img.setBackground(getResources().getDrawable(R.mipmap.down_unfold));
                    tv_is_shrinkage.setText("收起扫描结果");
                    state = 1;
                    unit_list.setVisibility(View.VISIBLE);

                } else {
                    tv_is_shrinkage.setText("展开扫描结果");
                    is_shrinkage_img.setBackground(getResources().getDrawable(R.mipmap.up_tucked));
                    state = 0;
                    unit_list.setVisibility(View.GONE);

                }
                break;
            case R.id.activation_btn1:
                // When the scan matched, activation_btn1 is the cancel button, so it only closes
                // the screen.
                if (isSame) {
                    finish();
                } else {
                    new ConversionCodeMiddle(this, this).submitConversionCode(key, book_id);
                }
                break;
            case R.id.activation_btn2:
                // When the scan matched, activation_btn2 is the confirm button and submits the key
                // with the book id.
                if (isSame) {
                    new ConversionCodeMiddle(this, this).submitConversionCode(key, book_id);
                } else {

                    finish();
                }
                break;
        }
    }
}
