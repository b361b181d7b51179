/*
 * Runs the second registration step and, when started with type "home", a profile edit of area and
 * school. toStart picks the mode, then takes the device's last known position and asks a
 * reverse-geocoding web service, on a background task, for province, city, district and area code.
 * Tapping the area row fetches the area tree and opens an address picker; tapping the school row
 * fetches schools for the chosen code and shows a list popup. Choices land in shared fields (code,
 * schoolId, sccoolN, role) that the next button either posts to the server and saves locally, or
 * forwards to the third registration screen.
 */
package me.dorbevo.talk.android.phone.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import chihane.jdaddressselector.BottomDialog;

import com.BRIMELOR.base.BaseBean;
import com.BRIMELOR.net.EasyNetAsyncTask;
import com.BRIMELOR.net.engine.NetCallback;
import com.BRIMELOR.net.param.EasyNetParam;
import com.BRIMELOR.utils.UIUtils;
import com.alibaba.fastjson.JSON;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.adapter.SchoolChooseAdapter;
import me.dorbevo.talk.android.phone.bean.AreaBean;
import me.dorbevo.talk.android.phone.bean.LiveLoginBean;
import me.dorbevo.talk.android.phone.bean.LoginBean;
import me.dorbevo.talk.android.phone.bean.SchoolBean;
import me.dorbevo.talk.android.phone.middle.GetSchoolMiddle;
import me.dorbevo.talk.android.phone.middle.RegistMiddle;
import me.dorbevo.talk.android.phone.utils.PreferencesUtils;
import me.dorbevo.talk.android.phone.utils.ToastUtil;
import me.dorbevo.talk.android.phone.utils.UserUtil;
import me.dorbevo.talk.android.phone.view.ChangeAddressPopwindow;

import org.json.JSONObject;

/**
 * 注册的第二步,也用于完善信息,可以修改 地区和学校
 */
public class RegisterSecondActivity extends BaseAppCompatActivity {

    /**
     * Sid of the picked school; 0 until one is tapped, and 0 means no school is sent or saved.
     */
    int schoolId;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.area_rl)
    RelativeLayout areaRl;
    @Bind(R.id.area_tv)
    TextView areaTv;
    @Bind(R.id.school_rl)
    RelativeLayout schoolRl;
    @Bind(R.id.school_tv)
    TextView schoolTv;
    @Bind(R.id.student_rb)
    ImageView studentRb;
    @Bind(R.id.teacher_rb)
    ImageView teacherRb;
    @Bind(R.id.next_btn)
    Button nextBtn;
    @Bind(R.id.teacher_rl)
    RelativeLayout teacherRl;
    @Bind(R.id.student_rl)
    RelativeLayout studentRl;
    @Bind(R.id.ll_role)
    LinearLayout ll_role;

    @Bind(R.id.tv_des)
    TextView tv_des;
    @Bind(R.id.goback)
    ImageView goback;

    private List<String> province_list; // 省
    private List<String> city_list; // 市
    private List<String> county_list; // 区
    /**
     * Current province, city and district handed to the address picker; a geocoding reply or a
     * picker choice overwrites them.
     */
    private String province = "广东";
    private String city = "深圳";
    private String country = "福田区";
    private BottomDialog selectDialog;
    //0 未选择 1 老师 2 学生 role
    private int role;
    private LocationManager locationManager;
    private String provider;
    private Location location;
    /**
     * Area code from geocoding or the picker; null until either succeeds, and it can be "" after a
     * picker choice. The school row refuses both.
     */
    String code;

    //    区分type 为进入还是已经注册成功
    private String type;
    /**
     * Passed unchanged to the third step.
     */
    private String name;

    /**
     * School list from the last successful school query; chooseSchoolPop reads it.
     */
    List<SchoolBean.DataEntity.ListEntity> sList;
    SchoolChooseAdapter adapterSC;
    ListView view_list;
    /**
     * Rebuilt on each school query; an item click dismisses the latest one.
     */
    PopupWindow schoolChoosePop;

    /**
     * Applies the toast theme as a side step before returning the layout id.
     */
    @Override
    protected int getLayoutId() {
        ToastUtil.setTheme(this);
        return R.layout.activity_register_second;
    }

    /**
     * A missing type extra becomes "", so the equals checks here and later never see null.
     */
    @Override
    protected void toStart() {
        ToastUtil.setTitleColor(findViewById(R.id.title_student));
        name = getIntent().getStringExtra("name");
        type = getIntent().getStringExtra("type") == null ? "" : (getIntent().getStringExtra("type"));
        // Home mode edits an existing profile: there is no role choice and no back arrow, and the
        // button saves instead of advancing.
        if (type.equals("home")) {
            titleTv.setText("");
            nextBtn.setText("确定");
            goback.setVisibility(View.GONE);
            ll_role.setVisibility(View.INVISIBLE);
            tv_des.setVisibility(View.INVISIBLE);
        } else {
            titleTv.setText("注册第二步");
        }
        // The button starts disabled; it is enabled only after an area is set and, outside home
        // mode, a role is chosen.
        nextBtn.setClickable(false);
        //获取地理位置管理器
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        provider = judgeProvider(locationManager);//获取位置提供器，GPS或是NetWork

        // With no enabled provider the screen just waits for a manual area choice.
        if (provider != null) {
            //没有定位权限时不获取位置
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // Without either location permission setup ends here, and the area stays unset
                // until it is picked by hand.
                return;
            }
            // Only the cached last fix is used and no updates are requested, so a device with no
            // cached position gets the toast below.
            location = locationManager.getLastKnownLocation(provider);
            if (location != null) {
                getLocation(location);
            } else {
                Toast.makeText(this, "暂时无法获得当前位置", Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * Prefers network positioning over GPS among the enabled providers; if neither is enabled it
     * toasts and returns null.
     */
    private String judgeProvider(LocationManager locationManager) {
        List<String> prodiverlist = locationManager.getProviders(true);
        String provier = null;
        if (prodiverlist.contains(LocationManager.NETWORK_PROVIDER)) {
            provier = LocationManager.NETWORK_PROVIDER;//网络定位
        } else if (prodiverlist.contains(LocationManager.GPS_PROVIDER)) {
            provier = LocationManager.GPS_PROVIDER;//GPS定位
        } else {
            Toast.makeText(this, "没有可用的位置提供器", Toast.LENGTH_SHORT).show();
        }
        return provier;
    }

    /**
     * Builds a reverse-geocoding request from the fix's latitude and longitude and runs it off the
     * main thread; MyAsyncTask.onPostExecute handles the reply.
     */
    public void getLocation(Location location) {
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        String url = "http://api.map.baidu.com/geocoder/v2/?callback=renderReverse&location=" + latitude + "," + longitude + "&output=json&pois=1&ak=YOUR_BAIDU_MAP_AK";
        new MyAsyncTask(url).execute();

    }

    /**
     * Downloads the whole body at urll as a String, or "" on any error. The connect timeout is 5
     * s, and bytes are gathered in 1024-byte chunks, then decoded with the platform default
     * charset.
     */
    private String getData(String urll) {
        String result = "";
        InputStream is = null;
        try {
            URL url = new URL(urll);
            URLConnection con = url.openConnection();
            con.setConnectTimeout(5000);
            is = con.getInputStream();
            byte[] buffer = new byte[1024];
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            int len = -1;
            while ((len = is.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
            os.close();
            is.close();
            result = new String(os.toByteArray());
            System.out.println("***************" + result + "******************");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closes the stream again when an exception skipped the close above; a failing second
            // close is ignored.
            if (is != null) {
                try {
                    is.close();
                } catch (Exception ignored) {
                }
            }
        }
        return result;
    }


    /**
     * One handler for all five tappable views, wired by the generated binder.
     */
    @OnClick({R.id.area_rl, R.id.school_rl, R.id.student_rl, R.id.teacher_rl, R.id.next_btn})
    void click(View view) {
        switch (view.getId()) {
            case R.id.area_rl:
                // The area list arrives in onSuccess, which opens the picker.
                showMyprogressDialog("正在获取地址信息");
                new RegistMiddle(this, this).getArea();
                break;
            case R.id.school_rl:
                // A school query needs an area code; null and "" are both refused.
                if (code != null && !"".equals(code)) {
                    showMyprogressDialog();
                    new GetSchoolMiddle(this, this).getSchoolByCode(code, new SchoolBean());
                } else {
                    Toast.makeText(this, "请先选择地区", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.next_btn:
                // Home mode saves directly: the code is sent every time, and school_id only when a
                // school was picked.
                if (type.equals("home")) {
                    Map<String, String> map = new HashMap<>();
                    map.put("uid", PreferencesUtils.getUid());
                    map.put("adress", areaTv.getText().toString());
                    map.put("adress_code", code);
                    if (schoolId != 0) {
                        map.put("school_id", schoolId + "");
                    }
                    Log.e("sc", "success: --CHOOSEENGINE--> " + JSON.toJSONString(map));
                    EasyNetParam param = new EasyNetParam("http://new.api.example/v3_9/user/updateinfo", map, new BaseBean());
                    new EasyNetAsyncTask(906, new NetCallback() {
                        @Override
                        public void success(Object result, int requestCode) {
                            hideMyprogressDialog();
                            Log.e("sc", "success: --CHOOSEENGINE--> " + result.toString());
                            BaseBean bean = (BaseBean) result;
                            // Only status 1 changes local data. The code, and the school name when
                            // one was picked, go into both stored profiles before finish, so later
                            // screens read the new values.
                            if (bean.getStatus() == 1) {
                                PreferencesUtils.setAreaCode(code);
                                if (schoolId != 0) {
                                    PreferencesUtils.setSchool(sccoolN);
                                }
                                LiveLoginBean liveLoginBean = PreferencesUtils.getLiveUserInfo();
                                liveLoginBean.getData().get(0).getUser().get(0).setArea_code(code);
                                liveLoginBean.getData().get(0).getUser().get(0).setArea_name(areaTv.getText().toString());
                                if (schoolId != 0) {
                                    liveLoginBean.getData().get(0).getUser().get(0).setSchool(sccoolN);
                                }

                                LoginBean.DataEntity beann = UserUtil.getUerInfo(RegisterSecondActivity.this);
                                if (schoolId != 0) {
                                    beann.setSchool(sccoolN);
                                }
                                PreferencesUtils.saveUserInfo(beann);
                                PreferencesUtils.saveLiveUserInfo(liveLoginBean);
                                finish();
                            }
                        }

                        @Override
                        public void failed(int requestCode) {
                            hideMyprogressDialog();
                            UIUtils.showToastSafe("请检查网络是否畅通");
                        }
                    }).execute(param);

                } else {
                    // Registration mode hands every choice to the third step; when no school was
                    // picked, school is sent as 0.
                    Intent intent = new Intent(this, RegistThirdActivity.class);
                    intent.putExtra("area_tv", areaTv.getText().toString());
                    intent.putExtra("name", name);
                    intent.putExtra("role", this.role);
                    intent.putExtra("school", schoolId);
                    intent.putExtra("adress_code", code);
                    startActivity(intent);
                }

                break;
            // Teacher and student rows act as a radio pair by swapping the two check images. The
            // button turns on only if the area text is no longer the placeholder, so choosing a
            // role first leaves it off until an area is picked.
            case R.id.teacher_rl:
                teacherRb.setImageResource(R.mipmap.sectun);
                studentRb.setImageResource(R.mipmap.sect);
                if (!areaTv.getText().toString().trim().equals("请选择地区（必选）")) {
                    ToastUtil.setViewColor(nextBtn, R.drawable.next_btn_blue, R.drawable.next_btn);
                    nextBtn.setClickable(true);
                }
                role = 1;

                break;
            case R.id.student_rl:
                role = 2;
                teacherRb.setImageResource(R.mipmap.sect);
                studentRb.setImageResource(R.mipmap.sectun);
                if (!areaTv.getText().toString().trim().equals("请选择地区（必选）")) {
                    ToastUtil.setViewColor(nextBtn, R.drawable.next_btn_blue, R.drawable.next_btn);
                    nextBtn.setClickable(true);
                }
                break;
        }
    }

    /**
     * Replies are told apart by requestCode: 10 carries an AreaBean and 1017 a SchoolBean; any
     * other code is ignored here.
     */
    @Override
    public void onSuccess(Object result, int requestCode) {
        if (requestCode == 10) {
            AreaBean area = (AreaBean) result;
            // On a status other than 1 the picker is not shown, but the progress dialog is still
            // hidden.
            if (area.getStatus() == 1) {
                selectArea(area.getData());
            }
            hideMyprogressDialog();
        } else if (requestCode == 1017) {
            hideMyprogressDialog();
            SchoolBean bean = (SchoolBean) result;
            if (bean.getStatus() == 1) {
                // Null data, a null list and an empty list all count as no schools for this area.
                if (bean.getData() != null && bean.getData().getList()!=null&& bean.getData().getList().size() > 0) {
                    this.sList = bean.getData().getList();
                    chooseSchoolPop();
                } else {
                    Toast.makeText(this, "该地区无可选学校", Toast.LENGTH_SHORT).show();
                }
            } else {
                // The server's message is shown for any status other than 1.
                UIUtils.showToastSafe(bean.getMsg());
            }
        }
    }

    String result_area;

    /**
     * Opens the address picker over the area list, seeded with the current province, city and
     * district.
     */
    public void selectArea(List<AreaBean.Province> list) {
        ChangeAddressPopwindow mChangeAddressPopwindow = new ChangeAddressPopwindow(RegisterSecondActivity.this, list, province, city, country);
        mChangeAddressPopwindow.showAtLocation(areaTv, Gravity.BOTTOM, 0, 0);
        mChangeAddressPopwindow
                .setAddresskListener(new ChangeAddressPopwindow.OnAddressCListener() {

                    @Override
                    public void onClick(String province, String city,
                                        String area, String code) {
                        // A choice overwrites all four fields, so a later school query and save
                        // use the new code.
                        RegisterSecondActivity.this.province = province;
                        RegisterSecondActivity.this.city = city;
                        RegisterSecondActivity.this.country = area;
                        RegisterSecondActivity.this.code = code;
                        areaTv.setText(province + city + area);
                        // An empty code is still stored and shown, but the school row will then
                        // refuse to open.
                        if ("".equals(code)) {
                            Toast.makeText(RegisterSecondActivity.this, "获取地址编码失败", Toast.LENGTH_LONG).show();
                        }
                        // A role chosen earlier in registration mode, or any choice in home mode,
                        // enables the button.
                        if (role != 0) {
                            ToastUtil.setViewColor(nextBtn, R.drawable.next_btn_blue, R.drawable.next_btn);
                            nextBtn.setClickable(true);

                        }
                        if (type.equals("home")) {
                            nextBtn.setClickable(true);
                            ToastUtil.setViewColor(nextBtn, R.drawable.next_btn_blue, R.drawable.next_btn);
                        }
                    }
                });

    }

    /**
     * Hides the progress dialog after the base handling, for any failed request.
     */
    @Override
    public void onFailed(int requestCode) {
        super.onFailed(requestCode);
        hideMyprogressDialog();
    }


    /**
     * Fetches the geocoding reply in doInBackground and parses it in onPostExecute on the main
     * thread, because parsing writes the activity's fields and views.
     */
    class MyAsyncTask extends AsyncTask<Void, Void, Void> {
        String url = null;
        String response = null;
        String address = null;
        public MyAsyncTask(String url) {
            this.url = url;
        }

        @Override
        protected Void doInBackground(Void... params) {
            response = getData(url);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {

            try {
                // The request asked for a callback-wrapped reply; removing the wrapper name and
                // every parenthesis leaves text that JSONObject can parse.
                response = response.replace("renderReverse&&renderReverse", "");
                response = response.replace("(", "");
                response = response.replace(")", "");
                JSONObject json = new JSONObject(response);
                JSONObject result = json.getJSONObject("result");
                address = result.getString("sematic_description");
                JSONObject addressDetal = result.getJSONObject("addressComponent");
                province = addressDetal.getString("province");
                city = addressDetal.getString("city");
                country = addressDetal.getString("district");
                // adcode becomes the area code used for school queries and saving, just as if it
                // had been picked by hand.
                code = addressDetal.getString("adcode");
                Log.e("code", code);
                areaTv.setText(province + city + country);
                // Only home mode enables the button here; in registration mode a role tap still
                // has to follow.
                if (type.equals("home")) {
                    nextBtn.setClickable(true);
                    ToastUtil.setViewColor(nextBtn, R.drawable.next_btn_blue, R.drawable.next_btn);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Builds a fresh list popup over sList on every call; the last tapped school's name, sid and
     * black text replace any earlier choice.
     */
    private void chooseSchoolPop() {
        View view = getLayoutInflater().inflate(
                R.layout.popup_choose, null);
        view_list = (ListView) view.findViewById(R.id.list);
        adapterSC = new SchoolChooseAdapter(this, sList);
        view_list.setAdapter(adapterSC);
        view_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SchoolBean.DataEntity.ListEntity entity = (SchoolBean.DataEntity.ListEntity) adapterSC.getItem(position);
                // A null item is ignored and the popup stays open.
                if (entity != null) {
                    sccoolN = entity.getName();
                    schoolTv.setText(entity.getName());
                    schoolId = entity.getSid();
                    schoolTv.setTextColor(getResources().getColor(R.color.black));
                    schoolChoosePop.dismiss();

                }
            }
        });
        adapterSC.notifyDataSetChanged();
        // Full width, with height wrapping the list, anchored to the bottom of the window.
        schoolChoosePop = new PopupWindow(view, RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
        schoolChoosePop.setFocusable(true);
        // Focusable with a background drawable, so back or a touch outside dismisses it.
        schoolChoosePop.setBackgroundDrawable(new BitmapDrawable());
        schoolChoosePop.setAnimationStyle(R.style.popwin_anim_style);
        schoolChoosePop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        schoolChoosePop.showAtLocation(schoolRl, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Name of the picked school; it is saved only when schoolId is nonzero.
     */
    String sccoolN = "";

    /**
     * In home mode back only shows a toast; the activity finishes after a successful save.
     */
    @Override
    public void onBackPressed() {
        if (type.equals("home")) {
            Toast.makeText(this, "请补充完整", Toast.LENGTH_LONG).show();
        } else {
            super.onBackPressed();
        }
    }
}
