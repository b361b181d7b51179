/*
 * Shows an enrolment form for a contest, collects the entrant's details, submits them and then
 * routes onward according to the user's VIP flag. toStart reads the VIP flag, the contest strings,
 * the grade lists and a banner image path from the launching intent, and makes this class the
 * click handler. Choosing a city asks RegistMiddle for area data; the answer returns through
 * onSuccess with request code 10 and opens the address picker. Choosing a grade opens a list
 * dialog that sets competition_id. Submitting validates the form and calls EnrolSubmitMiddle, and
 * the result in onSuccess leads to either the payment screen or the student home.
 */
package me.dorbevo.talk.android.phone.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.BRIMELOR.utils.UIUtils;
import com.alibaba.fastjson.JSON;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.adapter.ClassSetDialogAdapter;
import me.dorbevo.talk.android.phone.bean.AreaBean;
import me.dorbevo.talk.android.phone.bean.ContestBean;
import me.dorbevo.talk.android.phone.fragment.DorbeVoDoctorFragment;
import me.dorbevo.talk.android.phone.middle.EnrolSubmitMiddle;
import me.dorbevo.talk.android.phone.middle.RegistMiddle;
import me.dorbevo.talk.android.phone.utils.PhoneFormatCheckUtils;
import me.dorbevo.talk.android.phone.utils.PreferencesUtils;
import me.dorbevo.talk.android.phone.view.ChangeAddressPopwindow;

public class EnrolPageActivity extends BaseAppCompatActivity implements View.OnClickListener {
    @Bind(R.id.img_background_picture)
    ImageView img_background_picture;
    @Bind(R.id.li_choice_enroll_city)
    LinearLayout li_choice_enroll_city;
    @Bind(R.id.tv_choice_enroll_city)
    TextView tv_choice_enroll_city;
    @Bind(R.id.img_transparence)
    ImageView img_transparence;
    @Bind(R.id.li_selection_year)
    LinearLayout li_selection_year;
    @Bind(R.id.btn_submit_data)
    Button btn_submit_data;
    @Bind(R.id.ed_enrol_name)
    EditText ed_enrol_name;
    @Bind(R.id.tv_enroll_grade)
    TextView tv_enroll_grade;
    @Bind(R.id.ed_enrol_user_phone)
    EditText ed_enrol_user_phone;
    @Bind(R.id.ed_user_school)
    EditText ed_user_school;
    @Bind(R.id.ed_receiving_address)
    EditText ed_receiving_address;
    @Bind(R.id.ed_teacher_name)
    EditText ed_teacher_name;
    @Bind(R.id.ed_teacher_phone)
    EditText ed_teacher_phone;
    @Bind(R.id.btn_title_left_image)
    ImageView btn_title_left_image;
    @Bind(R.id.title_right)
    TextView title_right;
    @Bind(R.id.tv_state_hint)
    TextView  ttvStateHint;
    /**
     * Stays null until a grade is picked in the dialog. It takes the entry from num_list at the
     * same position as the grade label taken from list, and the submit check requires it.
     */
    String  competition_id;
    /**
     * Area code reported by the address picker. It is null until an address is chosen, which makes
     * the submit check reject the form.
     */
    String code;
    /**
     * Set to the current instance in toStart, so it refers to the most recently started enrolment
     * page.
     */
    public static Activity mActivity;
    private String contestDetail;
    private String contestMsg;
    private String payMsg;
    /**
     * Set in toStart from the VIP flag: it is true whenever the flag is not "1". When it is true,
     * a successful submit leads to OralContestPayActivity.
     */
    private boolean isFree;
    private boolean isAlreadySignUp;
    /**所选地址*/
    private String province = "广东";
    /**
     * Together with province and country, these form the initial selection handed to the address
     * picker. Each pick overwrites them, so reopening the picker starts from the last choice.
     */
    private String city = "深圳";
    private String country = "福田区";
    /**
     * Built by the picker callback as province/city/area. On submit it is prefixed to the typed
     * street text.
     */
    private String  receivingAddress;
    private int role = 1;
    String img_path;
    /**
     * Static flag, set to true only after a successful submit on the VIP path.
     */
    public static boolean isSumbit;
    /**
     * Grade labels shown in the dialog. Each position pairs with the competition id at the same
     * index in num_list.
     */
    ArrayList<String> list = new ArrayList();
    ArrayList<String> num_list =new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_enrol_page;
    }

    @Override
    protected void toStart() {
        mActivity = this;
        //判断是否是vip
        if (  PreferencesUtils.isVipWays().equals("1")){
            btn_submit_data.setText("点击提交");
            ttvStateHint.setVisibility(View.VISIBLE);
            isFree = false;
        }else {
            btn_submit_data.setText("下一步");
            ttvStateHint.setVisibility(View.GONE);
            isFree =  true;
        }
        // Sizes the translucent overlay to half the screen height. For example, a display 1920
        // pixels tall gives an overlay 960 pixels tall.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        ViewGroup.LayoutParams lp = img_transparence.getLayoutParams();
        lp.height = dm.heightPixels / 2;
        img_transparence.setLayoutParams(lp);
        // All five clickable views share this activity's onClick, which dispatches on the view id.
        li_choice_enroll_city.setOnClickListener(this);
        li_selection_year.setOnClickListener(this);
        btn_submit_data.setOnClickListener(this);
        btn_title_left_image.setOnClickListener(this);
        title_right.setOnClickListener(this);
         payMsg = getIntent().getStringExtra("payMsg");
         contestMsg = getIntent().getStringExtra("contestMsg");
        // Replaces the empty initial lists with the ones the caller passed. The grade dialog
        // indexes both lists by the same position.
        list = getIntent().getStringArrayListExtra("list");
        num_list = getIntent().getStringArrayListExtra("num_list");
        img_path = getIntent().getStringExtra("img_path");
        contestDetail = getIntent().getStringExtra("contestDetail");
        Log.i("num_list", JSON.toJSONString(num_list));
        // Picasso loads the banner into the background image and shows enrol_icon both while
        // loading and if the load fails.
        Picasso.with(this).load(img_path)
                .placeholder(R.mipmap.enrol_icon)
                .error(R.mipmap.enrol_icon)
                .into(img_background_picture);
    }

    /**
     * 选中所在地区
     *
     * @param data 数据源
     */
    public void selectArea(List<AreaBean.Province> data) {
        // The picker opens preset to the current province, city and country, and it is shown at
        // the bottom of the window.
        ChangeAddressPopwindow mChangeAddressPopwindow = new ChangeAddressPopwindow(this, data, province, city, country);
        mChangeAddressPopwindow.showAtLocation(li_choice_enroll_city,
                Gravity.BOTTOM, 0, 0);
        mChangeAddressPopwindow.setAddresskListener(new ChangeAddressPopwindow.OnAddressCListener() {
            @Override
            public void onClick(String province1, String city1, String area, String code1) {
                // Each confirmed choice replaces all four location fields together, so code always
                // belongs to the displayed place.
                province = province1;
                city = city1;
                country = area;
                code = code1;
                Log.i("code",code1);
                // With the defaults, for example, this gives 广东/深圳/福田区, while the text view shows
                // the same three parts separated by spaces.
                receivingAddress = province1 +"/"+city1+"/"+area;
                tv_choice_enroll_city.setText(province1 + " " + city1 + " " + area);
                // An empty code still updates the text. The toast warns now because the submit
                // check will reject an empty city code.
                if ("".equals(code1)) {
                    Toast.makeText(EnrolPageActivity.this, "获取地址编码失败", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_right:
                Intent intent = new Intent(this, ContestWebview.class);
                intent.putExtra("state", "1");
                intent.putExtra("contestDetail", contestDetail);
                startActivity(intent);
                break;
            case R.id.btn_title_left_image:
                this.finish();
                break;
            case R.id.li_selection_year:
                showDialog();
                break;
            case R.id.li_choice_enroll_city:
                // The progress dialog stays up until onSuccess receives request code 10 and hides
                // it.
                showMyprogressDialog("正在获取地址信息");
                new RegistMiddle(this, this).getArea();
                break;
            case R.id.btn_submit_data: //提交数据
                String user_name = ed_enrol_name.getText().toString().trim();
                String user_phone = ed_enrol_user_phone.getText().toString().trim();
                // The value sent as the city is the picker's area code, not the displayed name.
                String user_city = code;
                String user_school = ed_user_school.getText().toString().trim();
                // The slash-joined region is concatenated directly with the typed street text,
                // with no separator between them.
                String user_address =receivingAddress + ed_receiving_address.getText().toString().trim();
                String teacher_name = ed_teacher_name.getText().toString().trim();
                String teacher_phone = ed_teacher_phone.getText().toString().trim();
                // All seven fields and the grade must be set before the phone format check runs.
                if (TextUtils.isEmpty(user_name) || TextUtils.isEmpty(user_phone) || TextUtils.isEmpty(user_city) ||
                        TextUtils.isEmpty(user_school) || TextUtils.isEmpty(ed_receiving_address.getText().toString().trim()) || TextUtils.isEmpty(teacher_name) || TextUtils.isEmpty(teacher_phone) || TextUtils.isEmpty(competition_id)) {
                    UIUtils.showToastSafe("请您把信息补充完整之后再提交");
                } else if (!PhoneFormatCheckUtils.isPhoneLegal(user_phone)|| !PhoneFormatCheckUtils.isPhoneLegal(teacher_phone)) {
                    UIUtils.showToastSafe("请您确认手机号码是否输入正确~");
                } else {
                    // The result is handled in onSuccess under EnrolSubmitMiddle.SUBMITENROLL,
                    // where the progress dialog shown next is hidden again.
                    new EnrolSubmitMiddle(this, this).
                            sumbitEnrolInforMation(competition_id,user_name, user_phone, user_city, user_school, user_address, teacher_name, teacher_phone);
                    showMyprogressDialog();
                }
                break;
        }
    }

    @Override
    public void onSuccess(Object result, int requestCode) {
        // The base class handles the result first, and then this override dispatches on
        // requestCode.
        super.onSuccess(result, requestCode);
        // Code 10 is the area lookup started from the city row. The dialog is hidden whatever the
        // status, but the picker opens only when the status is 1.
        if (requestCode == 10) {
            AreaBean areaBean = (AreaBean) result;
            if (areaBean.getStatus() == 1) {
                selectArea(areaBean.getData());
            }
            hideMyprogressDialog();
        } else if (requestCode == EnrolSubmitMiddle.SUBMITENROLL) {
            ContestBean contestBean = (ContestBean) result;
            hideMyprogressDialog();
            // Status 1 means success. The server's message is shown as a toast in both the success
            // and failure branches.
            if (contestBean.getStatus() == 1) {
                UIUtils.showToastSafe(contestBean.getMsg());
                // For non-VIP users, OralContestPayActivity opens with the competitor returned by
                // the server and the contest strings from the launching intent. This page stays
                // open behind it.
                if ( isFree){
                    Intent intent = new Intent(this, OralContestPayActivity.class);
                    intent.putExtra("competitor", contestBean.getData().getCompetitor());
                    intent.putExtra("competition_id",competition_id);
                    intent.putExtra("contestMsg", contestMsg);
                    intent.putExtra("payMsg", payMsg);
                    startActivity(intent);
                }else {
                    // For VIP users the flow ends here. The static flags mark the enrolment as
                    // submitted and signed up, StudentHomeActivity opens with flag "6", and this
                    // page finishes.
                    isSumbit = true;
                    Intent intent1  = new Intent(this, StudentHomeActivity.class);
                    intent1.putExtra("flag","6");
                    DorbeVoDoctorFragment.isAlreadySignUp = true;
                    startActivity(intent1);
                    finish();
                }
            } else {
                UIUtils.showToastSafe(contestBean.getMsg());
            }
        }
    }

    private void showDialog() {
        View layout = LayoutInflater.from(this).inflate(R.layout.class_set_dialog, null);
        AlertDialog.Builder dialog = new AlertDialog.Builder(this,4);
        final AlertDialog dialog1 = dialog.create();
        dialog1.setView(layout);
        // Touching outside the dialog does not dismiss it, so it closes after a list pick or
        // through a cancel such as back.
        dialog1.setCanceledOnTouchOutside(false);
        ListView listView = (ListView) layout.findViewById(R.id.lv_class_set);
        //绑定点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // One position indexes both lists. For example, position 2 shows list entry 2 as
                // the grade and makes num_list entry 2 the competition_id that is submitted.
                tv_enroll_grade.setText(list.get(position));
                competition_id = num_list.get(position);
                Log.i("num_list",competition_id);
                dialog1.dismiss();
            }
        });
        // The adapter receives list itself, so the rows line up with the labels that the click
        // handler reads by position.
        listView.setAdapter(new ClassSetDialogAdapter(this, list));
        dialog1.show();
    }
}
