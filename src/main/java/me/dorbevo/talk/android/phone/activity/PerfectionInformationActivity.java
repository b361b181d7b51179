/*
 * Makes the user pick a region, a school and a class, all through one bottom selector dialog whose
 * mode is REGIONSELECTID (3 region, 1 school, 2 class). For the region and school modes,
 * provideData starts a network request and creates a Handler tied to the selector's receiver.
 * onSuccess then refills list or list2 and posts a message, and the Handler passes the items from
 * getDatas or getDatas2 to the receiver. Class choices come from two fixed lists. On completion
 * the school is sent first. A success under request code 2 sends the class, and a success under
 * request code 8 stores it and runs a countdown that finishes the activity. The back key is
 * consumed the whole time.
 */
package me.dorbevo.talk.android.phone.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import chihane.jdaddressselector.BottomDialog;
import chihane.jdaddressselector.DataProvider;
import chihane.jdaddressselector.ISelectAble;
import chihane.jdaddressselector.SelectedListener;
import chihane.jdaddressselector.Selector;

import com.BRIMELOR.base.BaseBean;
import com.BRIMELOR.utils.UIUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.dorbevo.talk.android.phone.GlobalParams;
import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.bean.LiveAddressBean;
import me.dorbevo.talk.android.phone.bean.LiveSchoolBean;
import me.dorbevo.talk.android.phone.middle.LiveGetRegionMiddle;
import me.dorbevo.talk.android.phone.middle.LiveGetSchoolMiddle;
import me.dorbevo.talk.android.phone.middle.ModifyUserInfoMiddle;
import me.dorbevo.talk.android.phone.middle.PerfectInformationMiddle;
import me.dorbevo.talk.android.phone.utils.PreferencesUtils;
import me.dorbevo.talk.android.phone.view.CustomDialog;

/**
 * 手机端未绑定班级前的操作页面
 */
public class PerfectionInformationActivity extends BaseAppCompatActivity implements View.OnClickListener {
    private LinearLayout li_arrange_layout;//选择排班布局
    private LinearLayout live_select_address;//选择地区
    private LinearLayout live_select_school;//选择学校
    private LinearLayout live_select_class;//选择班级
    private TextView live_tv_select_class;// 选择班级
    private TextView live_tv_select_school;// 选择学校
    private TextView live_tv_select_address;// 选择地区
    private List<LiveAddressBean.DataEntity.ListEntity> list;
    private List<LiveSchoolBean.DataEntity.ListEntity> list2;
    private Button live_btn_select_complete;//完成
    private Context context;
    private BottomDialog dialog;
    private Handler handler;
    /**
     * Selects the dialog mode. onClick sets it before showDialog, and both provideData and the
     * selected listener read it.
     */
    int REGIONSELECTID;
    private int RecordId;
    /**
     * Grade labels offered at the first class-dialog level.
     */
    private List<String> list3 = Arrays.asList("一年级", "二年级", "三年级", "四年级", "五年级", "六年级", "七年级", "八年级", "九年级", "高一", "高二", "高三");
    /**
     * Class-number labels offered at the second class-dialog level.
     */
    private List<String> list4 = Arrays.asList("1班", "2班", "3班", "4班", "5班", "6班", "7班", "8班",
            "9班", "10班", "11班", "12班", "13班", "14班", "15班", "16班", "17班", "18班", "19班", "20班");
    CustomDialog c_dialog;
    private TextView tv;
    /**
     * Countdown start for the closing dialog. runnable decrements it once per second.
     */
    private int sec = 3;
    public static boolean isTrue = false;
    /**
     * Set from list2 when a school is confirmed and sent by modifySchool on completion.
     */
    int schoolsid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_class;
    }

    @Override
    protected void toStart() {
        initView();
        initListener();
        isTrue=true;
    }


    private void initView() {
        // Used by the toasts below.
        context = this;
        li_arrange_layout = (LinearLayout) findViewById(R.id.li_arrange_layout);
        live_select_address = (LinearLayout) findViewById(R.id.live_select_address);
        live_select_school = (LinearLayout) findViewById(R.id.live_select_school);
        live_select_class = (LinearLayout) findViewById(R.id.live_select_class);
        live_tv_select_class = (TextView) findViewById(R.id.live_tv_select_class);
        live_tv_select_school = (TextView) findViewById(R.id.live_tv_select_school);
        live_tv_select_address = (TextView) findViewById(R.id.live_tv_select_address);
        live_btn_select_complete = (Button) findViewById(R.id.live_btn_select_complete);
        // Both lists start empty and are refilled by onSuccess before each Handler message reads
        // them.
        list = new ArrayList<>();
        list2 = new ArrayList<>();

    }

    private void initListener() {
        live_select_address.setOnClickListener(this);
        live_btn_select_complete.setOnClickListener(this);
        live_select_school.setOnClickListener(this);
        live_select_class.setOnClickListener(this);
    }

    /**
     * parentId is the pid the selector passes to provideData. The response comes back in onSuccess
     * under request code 1314.
     */
    public void getRegionList(int parentId) {
        new LiveGetRegionMiddle(this, this).getRegion(parentId, new LiveAddressBean());
    }

    /**
     * Each item keeps its own region, since list is refilled for the next level while the chosen
     * items are still read. getId returns the district id, which becomes the pid for the next
     * region level.
     */
    private ArrayList<ISelectAble> getDatas() {
        ArrayList<ISelectAble> data = new ArrayList<>(list.size());
        for (int j = 0; j < list.size(); j++) {
            final int finalJ = j;
            final LiveAddressBean.DataEntity.ListEntity region = list.get(j);
            data.add(new ISelectAble() {

                @Override
                public String getName() {
                    Log.i("msg====>>>>", finalJ + "");
                    return region.getName() + "";
                }

                @Override
                public int getId() {
                    return region.getDistrict_id();
                }

                @Override
                public Object getArg() {
                    return this;
                }
            });
        }
        return data;
    }

    /**
     * getName reads list2 when it is called, not when the item is built. getId returns the
     * position in list2, which the school listener later uses to look up the school's sid.
     */
    private ArrayList<ISelectAble> getDatas2() {
        ArrayList<ISelectAble> data2 = new ArrayList<>(list2.size());
        for (int j = 0; j < list2.size(); j++) {
            final int finalJ = j;
            data2.add(new ISelectAble() {

                @Override
                public String getName() {
                    Log.i("msg====>>>>", finalJ + "");
                    return list2.get(finalJ).getName() + "";
                }

                @Override
                public int getId() {
                    return finalJ;
                }

                @Override
                public Object getArg() {
                    return this;
                }

            });

        }
        return data2;
    }

    /**
     * Wraps fixed labels, using the position as the id. It serves both class-dialog levels without
     * any request.
     */
    private ArrayList<ISelectAble> getDatas3(final List<String> list) {
        ArrayList<ISelectAble> data3 = new ArrayList<>(list.size());
        for (int j = 0; j < list.size(); j++) {
            final int finalJ = j;
            data3.add(new ISelectAble() {
                @Override
                public String getName() {
                    Log.i("msg====>>>>", finalJ + "");
                    return list.get(finalJ) + "";
                }

                @Override
                public int getId() {
                    return finalJ;
                }

                @Override
                public Object getArg() {
                    return this;
                }
            });
        }
        return data3;
    }

    private void showDialog() {
        // A new Selector is built on every open, in whichever mode onClick set.
        final Selector selector = new Selector(this, REGIONSELECTID);
        selector.setDataProvider(new DataProvider() {
            @Override
            public void provideData(int deep, int pid, final DataReceiver receiver) {

                // Region and school levels are answered later through the Handler. Class levels
                // are answered immediately through the receiver.
                switch (REGIONSELECTID) {
                    case 3:
                        showMyprogressDialog();
                        getRegionList(pid);
                        break;
                    case 1:
                        showMyprogressDialog();
                        // The school list is requested for the region id that Selector holds in
                        // its static RESULTID.
                        int rid = Selector.RESULTID;
                        new LiveGetSchoolMiddle(PerfectionInformationActivity.this, PerfectionInformationActivity.this).livegetSchool(rid, new LiveSchoolBean());
                        break;
                    case 2:
                        // Depth 0 lists grades from list3 and depth 1 lists class numbers from
                        // list4. No other depth is answered.
                        if (deep == 0) {
                            receiver.send(getDatas3(list3), 2);
                        } else if (deep == 1) {
                            receiver.send(getDatas3(list4), 2);
                        }

                        break;
                }
                // The Handler is replaced on every provideData call, so a later message always
                // reaches the receiver of the newest request.
                handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        if (msg.what == 1) {
                            receiver.send(getDatas(), 1);
                        } else if (msg.what == 2) {
                            receiver.send(getDatas2(), 1);
                        }
                    }

                };
            }

        });
        selector.setSelectedListener(new SelectedListener() {
            @Override
            public void onAddressSelected(ArrayList<ISelectAble> triple) {
                // Each mode writes its own label and clears the labels that depend on it. Picking
                // a region clears school and class, and picking a school clears class.
                if (REGIONSELECTID == 3) {
                    // Selector.result may contain the literal text "null" for empty levels. Those
                    // occurrences are removed before display.
                    live_tv_select_address.setText(Selector.result.replaceAll("null", ""));
                    live_tv_select_school.setText("");//选择地区后要清空地区里学校的内容
                    live_tv_select_class.setText("");
                } else if (REGIONSELECTID == 1) {
                    // Selector.sid is used as an index into list2, matching the position ids from
                    // getDatas2.
                    schoolsid = list2.get(Selector.sid).getSid();
                    live_tv_select_school.setText(Selector.result.replaceAll("null", ""));
                    live_tv_select_class.setText("");
                } else if (REGIONSELECTID == 2) {
                    live_tv_select_class.setText(Selector.result.replaceAll("null", ""));
                }

                dialog.dismiss();
            }
        });

        dialog = new BottomDialog(this);
        dialog.init(this, selector);
        dialog.show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

                // Selector.result is static, so it is reset on every dismissal to keep the next
                // dialog from starting with old text.
                Selector.result = "";
            }
        });
    }

    @Override
    public void onSuccess(Object result, int requestCode) {
        // Every response hides the progress dialog first, whatever its request code.
        hideMyprogressDialog();
        if (requestCode == 1314) {//获取地区信息通信成功

            LiveAddressBean bean = (LiveAddressBean) result;
            if (bean != null && bean.getStatus() == 1) {
                list.clear();
                list.addAll(bean.getData().getList());

                // Message 1 makes the Handler send the refreshed regions to the waiting receiver.
                handler.sendEmptyMessage(1);

            }

        }
        else if (requestCode == 1212) {//获取学校信息通信成功

            LiveSchoolBean bean = (LiveSchoolBean) result;

            // If a region has no schools, the user gets a toast and the dialog closes a second
            // later. Receiving no data leaves the selector nothing to show.
            if (bean.getData().getList().size() == 0) {
                UIUtils.showToast(context, "此地区暂无学校信息", Toast.LENGTH_LONG);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                    }
                }, 1000);
            } else {
                list2.clear();
                list2.addAll(bean.getData().getList());
                handler.sendEmptyMessage(2);
            }
        } else if (requestCode == 2) {
            BaseBean bean = (BaseBean) result;
            // Once the school change succeeds, the school label is saved and the class text is
            // submitted next, so the class request only follows a successful school update.
            if (bean != null && bean.getStatus() == 1) {
                //学校修改成功
                PreferencesUtils.setSchool(live_tv_select_school.getText().toString());
                //修改班级
                new PerfectInformationMiddle(this,this).submitInformation(PreferencesUtils.isLiveId(),live_tv_select_class.getText().toString().trim());


            } else {
                hideMyprogressDialog();
                UIUtils.showToast(context, "修改失败，请您再试一下", Toast.LENGTH_LONG);

            }

        } else if (requestCode == 8) {
            BaseBean baseBean = (BaseBean) result;
            if (baseBean != null && baseBean.getStatus() == 1) {

                // The class text is stored against the live id before the countdown dialog opens.
                PreferencesUtils.setliveUid(PreferencesUtils.isLiveId() + "", live_tv_select_class.getText().toString().trim());
                View view = LayoutInflater.from(this).inflate(R.layout.live_customdialog, null, false);
                tv = (TextView) view.findViewById(R.id.live_time);
                c_dialog = new CustomDialog(this, R.style.mystyle, view);
                c_dialog.show();
                // Starts the countdown at once. It posts through the Handler created in
                // provideData, so it relies on a selector dialog having requested data earlier.
                handler.postDelayed(runnable, 0);
            } else if (baseBean != null && baseBean.getStatus() == 0) {
                UIUtils.showToast(context, baseBean.getMsg(), Toast.LENGTH_LONG);
            }
        }


    }

    @Override
    public void onFailed(int requestCode) {
        super.onFailed(requestCode);
        hideMyprogressDialog();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.live_select_address://选择地区
                REGIONSELECTID = 3;
                showDialog();
                break;
            case R.id.live_select_school://选择学校
                // A school can only be chosen after a region, because the school request reads the
                // region id the selector kept.
                if ("".equals(live_tv_select_address.getText())) {
                    UIUtils.showToast(context, "请先选择地区", Toast.LENGTH_LONG);
                } else {
                    REGIONSELECTID = 1;
                    showDialog();
                }
                break;
            case R.id.live_select_class://选择班级
                if ("".equals(live_tv_select_address.getText())) {
                    UIUtils.showToast(context, "请先选择地区", Toast.LENGTH_LONG);
                } else {
                    // A class requires both a region and a school label to be present.
                    if ("".equals(live_tv_select_school.getText())) {
                        UIUtils.showToast(context, "请先选择学校", Toast.LENGTH_LONG);
                    } else {
                        REGIONSELECTID = 2;
                        showDialog();
                    }
                }
                break;
            case R.id.live_btn_select_complete://选择完成
                // All three labels must be filled before anything is sent, since schoolsid and the
                // class text are read from them.
                if (live_tv_select_address.getText().toString().isEmpty() || live_tv_select_school.getText().toString().isEmpty() || live_tv_select_class.getText().toString().isEmpty()) {
                    UIUtils.showToast(context, "请把信息补充完整再提交！", Toast.LENGTH_LONG);
                } else {
                    // 发送修改学生的学校

                    showMyprogressDialog();
                    // The school goes first. The class follows only from the request-code-2 branch
                    // of onSuccess.
                    new ModifyUserInfoMiddle(this, this).modifySchool(GlobalParams.userInfo.getUid(), schoolsid);
                }
                break;
        }
    }


    //判断是否按的回退键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the screen cannot be left this way. Only the
        // countdown's finish closes it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //KeyEvent.KEYCODE_BACK是回退键的键值，字母大写
            UIUtils.showToast(context, "信息补充完整之后才能观看直播哦", Toast.LENGTH_LONG);
            return true;

        } else
            return super.onKeyDown(keyCode, event);
    }

    /**
     * Each run shows the current value and reposts itself one second later. With sec at 3, the
     * texts 3, 2, 1 and 0 appear at 0, 1, 2 and 3 seconds, and the run at 4 seconds (sec -1)
     * dismisses the dialog and finishes the activity.
     */
    Runnable runnable = new Runnable() {//定义定时器

        @Override
        public void run() {
            if (sec >= 0) {
                tv.setText(sec + "秒后自动返回");
                handler.postDelayed(this, 1000);
                sec--;
            } else {
                c_dialog.dismiss();
                handler.removeCallbacks(runnable);
                PerfectionInformationActivity.this.finish();
            }
        }
    };

}
