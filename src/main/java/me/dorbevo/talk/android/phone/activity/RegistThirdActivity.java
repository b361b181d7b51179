package me.dorbevo.talk.android.phone.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.BRIMELOR.base.BaseBean;
import com.BRIMELOR.utils.UIUtils;

import java.util.Map;

import me.dorbevo.talk.android.phone.R;

/**
 * 注册的第三步: phone number, SMS code and password. Registers the user with what the first two
 * steps collected (the "name", "role", "school", "area_tv" and "adress_code" extras of
 * RegisterSecondActivity), then leads to the login screen.
 */
public class RegistThirdActivity extends BaseSmsCodeActivity {

    public static final int REGIST = 12;

    private String name;
    // 1 老师 2 学生
    private int role;
    // 0 when no school was picked: school_id is then left out
    private int schoolId;
    private String area;
    private String areaCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_third;
    }

    @Override
    protected void toStart() {
        initForm("注册第三步", (Button) findViewById(R.id.regist_btn));
        name = getIntent().getStringExtra("name");
        role = getIntent().getIntExtra("role", 0);
        schoolId = getIntent().getIntExtra("school", 0);
        area = getIntent().getStringExtra("area_tv");
        areaCode = getIntent().getStringExtra("adress_code");
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.regist_btn) {
            if (validate("两次密码输入不同，请输入确认密码")) {
                Map<String, String> map = formMap();
                map.put("name", name);
                map.put("role", role + "");
                map.put("adress", area);
                map.put("adress_code", areaCode);
                if (schoolId != 0) {
                    map.put("school_id", schoolId + "");
                }
                showMyprogressDialog("正在注册");
                send("http://api.service.example/v3_9/user/register", REGIST, map);
            }
        } else {
            super.onClick(view);
        }
    }

    @Override
    public void onSuccess(Object result, int requestCode) {
        super.onSuccess(result, requestCode);
        if (requestCode == REGIST) {
            BaseBean bean = (BaseBean) result;
            hideMyprogressDialog();
            if (bean.getStatus() == 1) {
                UIUtils.showToastSafe("注册成功，请登录");
                // Back to the login screen that started the registration, closing the steps.
                Intent intent = new Intent(this, LoginActivity.class);
                intent.putExtra("phone", phoneEdt.getText().toString().trim());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            } else {
                UIUtils.showToastSafe(bean.getMsg());
            }
        }
    }
}
