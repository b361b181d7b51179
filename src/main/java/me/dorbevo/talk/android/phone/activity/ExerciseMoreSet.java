/*
 * Edits a unit's exercise settings: the exercise time, the preview time and the listen count. The
 * time panel and the count panel are each hidden while their checkbox is checked. toStart reads
 * the current values from Intent extras, shows or hides each panel and installs the checkbox
 * listeners. Every checkbox change or step press writes to MUnitDao at once and updates the
 * matching field. Leaving by goback or the back key broadcasts the shown values and checkbox
 * states under the action dorbevo.detail.chang.
 */
package me.dorbevo.talk.android.phone.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import me.dorbevo.talk.android.phone.GlobalParams;
import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.db.mdao.MUnitDao;
import me.dorbevo.talk.android.phone.utils.PreferencesUtils;

public class ExerciseMoreSet extends BaseAppCompatActivity {

    @Bind(R.id.cb_time)
    CheckBox cbTime;
    @Bind(R.id.tv_exercise_time)
    TextView tvExerciseTime;
    @Bind(R.id.tv_look_time)
    TextView tvLookTime;
    @Bind(R.id.cb_count)
    CheckBox cbCount;
    @Bind(R.id.tv_listen_count)
    TextView tvListenCount;
    @Bind(R.id.rl_count)
    RelativeLayout rl_count;
    @Bind(R.id.ll_time)
    LinearLayout ll_time;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.tv_look_all_content)
    TextView tv_look_all_content;
    @Bind(R.id.head_layout)
    RelativeLayout head_layout;
    private int unitid;
    private Long allowTime;
    private int previewTime;
    private int timeLimit;
    private int numLimit;
    private int linsNun;
    private int subject;
    private int bookid;

    private MUnitDao mUnitDao;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exercise_more_set;
    }

    @Override
    protected void toStart() {
        if (PreferencesUtils.getUserInfo().getRole() == 1){
            tv_look_all_content.setBackgroundResource(R.color.title_blue);
            head_layout.setBackgroundResource(R.color.title_blue);
        }else{
            head_layout.setBackgroundResource(R.color.green);
            tv_look_all_content.setBackgroundResource(R.color.green);
        }
        titleTv.setText("更多设置");
        mUnitDao = new MUnitDao(this);
        // unitid arrives as a long extra and is narrowed to int for MUnitDao; a missing extra
        // gives -1.
        unitid = (int) getIntent().getLongExtra("unitid", -1);
        Log.e("time", unitid+"unitBean.getUnit_id()" + getIntent().getLongExtra("unitid", -1));
        // Each missing extra falls back to -1, which the text views then show. From -1 the minus
        // buttons do nothing, and the time plus buttons give 4.
        allowTime = getIntent().getLongExtra("allowTime", -1);
        previewTime = getIntent().getIntExtra("previewTime", -1);
        linsNun = getIntent().getIntExtra("linsNun", -1);
        timeLimit = getIntent().getIntExtra("timeLimit", -1);
        numLimit = getIntent().getIntExtra("numLimit", -1);
        subject = getIntent().getIntExtra("subject", -1);
        bookid = getIntent().getIntExtra("bookid", -1);
        // Flag 1 means the box starts checked, the panel is hidden and the text views stay unset;
        // any other value fills them from the extras.
        if (timeLimit == 1) {
            cbTime.setChecked(true);
            ll_time.setVisibility(View.GONE);
        } else {
            cbTime.setChecked(false);
            ll_time.setVisibility(View.VISIBLE);
            tvExerciseTime.setText(allowTime + "");
            tvLookTime.setText(previewTime + "");
        }
        if (numLimit == 1) {
            cbCount.setChecked(true);
            rl_count.setVisibility(View.GONE);
        } else {
            cbCount.setChecked(false);
            rl_count.setVisibility(View.VISIBLE);
            tvListenCount.setText(linsNun + "");
        }
        // Checking writes 1 and unchecking writes 2 in the fourth argument of saveExerciseData;
        // the other setting positions carry "" or 0.
        cbTime.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    mUnitDao.saveExerciseData(unitid, "", 0, 1, 0, 0);
                    ll_time.setVisibility(View.GONE);
                } else {
                    mUnitDao.saveExerciseData(unitid, "", 0, 2, 0, 0);
                    ll_time.setVisibility(View.VISIBLE);
                    // Showing the panel again restores the last known numbers, including values
                    // stepped earlier on this screen.
                    tvExerciseTime.setText(allowTime + "");
                    tvLookTime.setText(previewTime + "");
                }
                Log.e("timeLimit", timeLimit + "==" + numLimit);
            }
        });
        // Same pattern for the count limit, using the fifth argument, 1 when checked and 2 when
        // not.
        cbCount.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    mUnitDao.saveExerciseData(unitid, "", 0, 0, 1, 0);
                    rl_count.setVisibility(View.GONE);
                } else {
                    mUnitDao.saveExerciseData(unitid, "", 0, 0, 2, 0);
                    rl_count.setVisibility(View.VISIBLE);
                    tvListenCount.setText(linsNun + "");
                }
            }
        });
    }

    /**
     * Every listed id reaches this method through the binder's listeners. The switch picks the
     * action by id, so the three value text views, which have no case, do nothing when clicked.
     */
    @OnClick({R.id.goback, R.id.tv_exercise_time, R.id.tv_look_time, R.id.tv_listen_count, R.id.iv_exeri_jian,
            R.id.iv_exeri_add, R.id.iv_look_jian, R.id.iv_look_add, R.id.iv_count_jian,
            R.id.iv_count_add, R.id.tv_look_all_content})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.goback:
                // The result goes out as a broadcast rather than setResult, so any receiver
                // registered for dorbevo.detail.chang gets it; the times are sent as trimmed
                // strings.
                Intent intent = new Intent();
                intent.putExtra("time", tvExerciseTime.getText().toString().trim());
                intent.putExtra("luyan", tvLookTime.getText().toString().trim());
                intent.putExtra("alltime", cbTime.isChecked());
                intent.putExtra("allnum", cbCount.isChecked());
                intent.setAction("dorbevo.detail.chang");
                sendBroadcast(intent);
                finish();
                break;
            case R.id.iv_exeri_jian:
                // Each step reads the number back from its text view, so that text must be a whole
                // number. Exercise time moves down by 5 while above 5: 10 gives 5 and then nothing
                // happens; 7 would give 2.
                int exeriJian = Integer.parseInt(tvExerciseTime.getText().toString().trim());
                if (exeriJian > 5) {
                    tvExerciseTime.setText(exeriJian - 5 + "");
                    allowTime = (long) (exeriJian - 5);
                    mUnitDao.saveExerciseData(unitid, (exeriJian - 5) + "", 0, 0, 0, 0);
                }
                break;
            case R.id.iv_exeri_add:
                int exeriAdd = Integer.parseInt(tvExerciseTime.getText().toString().trim());
                // Steps up by 5 while below 120: 115 gives 120 and then stops, while a start of
                // 118 would give 123.
                if (exeriAdd < 120) {
                    tvExerciseTime.setText(exeriAdd + 5 + "");
                    allowTime = (long) (exeriAdd + 5);
                    mUnitDao.saveExerciseData(unitid, (exeriAdd + 5) + "", 0, 0, 0, 0);
                }
                break;
            case R.id.iv_look_jian:
                int lookJian = Integer.parseInt(tvLookTime.getText().toString().trim());
                // Same lower stop as the exercise time, but it updates previewTime and the third
                // argument of saveExerciseData.
                if (lookJian > 5) {
                    tvLookTime.setText(lookJian - 5 + "");
                    previewTime = lookJian - 5;
                    mUnitDao.saveExerciseData(unitid, "", lookJian - 5, 0, 0, 0);
                }
                break;
            case R.id.iv_look_add:
                int lookAdd = Integer.parseInt(tvLookTime.getText().toString().trim());
                // Preview time stops at 30: 25 gives 30, and further presses do nothing.
                if (lookAdd < 30) {
                    tvLookTime.setText(lookAdd + 5 + "");
                    previewTime = lookAdd + 5;
                    mUnitDao.saveExerciseData(unitid, "", lookAdd + 5, 0, 0, 0);
                }
                break;
            case R.id.iv_count_jian:
                int countJian = Integer.parseInt(tvListenCount.getText().toString().trim());
                // The count moves by 1 within 1 to 20, for example 2 to 1 and then no further; the
                // new value goes in the sixth argument.
                if (countJian > 1) {
                    tvListenCount.setText(countJian - 1 + "");
                    linsNun = countJian - 1;
                    mUnitDao.saveExerciseData(unitid, "", 0, 0, 0, countJian - 1);
                }
                break;
            case R.id.iv_count_add:
                int countAdd = Integer.parseInt(tvListenCount.getText().toString().trim());
                if (countAdd < 20) {
                    tvListenCount.setText(countAdd + 1 + "");
                    linsNun = countAdd + 1;
                    mUnitDao.saveExerciseData(unitid, "", 0, 0, 0, countAdd + 1);
                }
                break;
            case R.id.tv_look_all_content:
                // have_to_pay is a shared global set to 2 before the download screen opens. That
                // screen receives the bookid and subject read in toStart.
                GlobalParams.have_to_pay = 2;
                Intent downloadIntent=new Intent(this,StudentExerciseDownloadActivity.class);
                downloadIntent.putExtra("bookid",bookid);
                downloadIntent.putExtra("subject",subject);
                startActivity(downloadIntent);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the screen first, then the same broadcast as goback is
        // sent, so both exits report the shown values and checkbox states.
        super.onBackPressed();
        Intent intent = new Intent();
        intent.putExtra("time", tvExerciseTime.getText().toString().trim());
        intent.putExtra("luyan", tvLookTime.getText().toString().trim());
        intent.putExtra("alltime", cbTime.isChecked());
        intent.putExtra("allnum", cbCount.isChecked());
        intent.setAction("dorbevo.detail.chang");
        sendBroadcast(intent);
    }
}
