/*
 * Lists the stages of a competition and reloads them from the server whenever the screen resumes.
 * toStart runs initView, which reads the cp_id and gp_id extras, sets up the title bar, attaches
 * the adapter and registers with WeChat; onResume calls setData, whose reply lands in onSuccess.
 * onSuccess keeps the reply in mBdGameBean, copies its rows into listBeen and adds an optional
 * header and footer once. BdListAdapter styles each row from the item's lock, result, stage and
 * homework fields, and ViewHolder.onClick reads the row's bean from the tapped view's tag to open
 * results, the exam catalog or payment.
 */
package me.dorbevo.talk.android.phone.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.BRIMELOR.base.BaseBean;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import me.dorbevo.talk.android.phone.GlobalParams;
import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.bean.StateListBean;
import me.dorbevo.talk.android.phone.fragment.StudentWorkFragment;
import me.dorbevo.talk.android.phone.middle.DorbeVoDoctorMiddle;
import me.dorbevo.talk.android.phone.utils.PicassoUtils;
import me.dorbevo.talk.android.phone.utils.ToastUtil;

/**
 * 伴读大赛
 */
public class BDGameActivity extends BaseStudentActivity {
    @Bind(R.id.tv_go_back)
    TextView mTvGoBack;
    @Bind(R.id.more)
    TextView mMore;
    @Bind(R.id.title_right)
    View mRight;
    @Bind(R.id.listview)
    ListView listView;
    /**
     * Competition id taken from the launching intent's cp_id extra; it is the only argument to the
     * request made in setData.
     */
    private String mCpIid;//cp_id
    /**
     * Stays null until the first successful reply, which is why the more-button handler checks it
     * first; getView reads row data from it directly.
     */
    private StateListBean mBdGameBean;//页面数据
    private BdListAdapter adapter;//适配器
    private String mGpId;//GpId
    private final int REQUESTCODE = 110;
    /**
     * Set in regToWx and held in a static field, so it outlives this instance and is replaced each
     * time initView runs.
     */
    public static IWXAPI API;
    private String TAG = getClass().getSimpleName();
    /**
     * Becomes true after the first handled reply. onSuccess runs again on every resume, and
     * without this flag each refresh would stack another header and footer onto the list.
     */
    private boolean mPne = false;
    /**
     * Backs getCount. onSuccess refills it with the same rows that getView indexes in mBdGameBean,
     * so positions stay in range.
     */
    private List<StateListBean.DataBean.ListBean> listBeen = new ArrayList<>();

    @Override
    public void initView() {
        // getStringExtra returns null when the intent lacks an extra, so both ids can be null.
        mCpIid = getIntent().getStringExtra("cp_id");
        mGpId = getIntent().getStringExtra("gp_id");
        title_tv.setText("伴读竞赛");
        mMore.setText("大赛详情");
        mRight.setVisibility(View.VISIBLE);
        // The adapter is attached before any data arrives, so the list starts empty with getCount
        // returning 0.
        listView.setAdapter(adapter = new BdListAdapter());
        //微信注册
        regToWx();
    }

    @Override
    public void setData() {
        // The reply is handled in onSuccess, which acts only on request code 87 with status 1.
        new DorbeVoDoctorMiddle(this, this).getPaperInfoMessae(mCpIid);
    }

    @Override
    public void setListeners() {

    }


    public void regToWx() {
        // Registration reuses the same id string that was passed to createWXAPI.
        API = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WECHAT_APP_ID", true);
        API.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * 竞赛状态
     */
    public static enum State {
        TAOTAI, WEIDA, JINJI, FIRST, SECOND, THIRDLY, PARTICIPATION
    }


    @Override
    public void onSuccess(Object result, int requestCode) {
        super.onSuccess(result, requestCode);
        BaseBean baseBean = (BaseBean) result;
        // Replies with another status or request code leave the list unchanged.
        if (baseBean.getStatus() == 1 && requestCode == 87) {
            mBdGameBean = (StateListBean) result;
            // Clearing and then adding the rows refills the list in place, so the adapter keeps
            // reading the same list object.
            listBeen.clear();
            listBeen.addAll(mBdGameBean.getData().getList());
            // 头部和尾部只添加一次
            if (!mPne) {
                // The header is added only when the reply has a non-empty cp_img, and the footer
                // only when it has a non-empty cp_address.
                if (!TextUtils.isEmpty(mBdGameBean.getData().getCp_img())) {
                    View view = View.inflate(this, R.layout.item_head_bd, null);
                    listView.addHeaderView(view);
                }
                if (!TextUtils.isEmpty(mBdGameBean.getData().getCp_address())) {
                    final View view = View.inflate(this, R.layout.item_footer_bd, null);
                    listView.addFooterView(view);
                    // The footer click reads cp_address from mBdGameBean at tap time, so it
                    // follows the newest reply rather than the one that created the footer.
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(BDGameActivity.this, SkipWebView.class);
                            intent.putExtra("url", mBdGameBean.getData().getCp_address());
                            intent.putExtra("title", "确认信息");
                            startActivity(intent);
                        }
                    });
                }
                // Set whether or not either view was added, so only the first handled reply
                // decides the header and footer.
                mPne = true;
            }
            adapter.notifyDataSetChanged();
        }


    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_bd_game;
    }

    /**
     * activity启动方法
     */
    @Override
    protected void toStart() {
        // Only the view setup runs here; loading is triggered from onResume.
        initView();
    }


    class BdListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Counts listBeen only. ListView wraps the adapter to add header and footer, so the
            // position passed to getView excludes them.
            return listBeen.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled. A new row inflates the layout and stores its ViewHolder in the
            // view's tag, and a reused row takes the holder back from that tag.
            ViewHolder viewHolder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(BDGameActivity.this).inflate(R.layout.item_bd_game, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            //初始化数据
            StateListBean.DataBean.ListBean bean = mBdGameBean.getData().getList().get(position);
            //初始化布局
            viewHolder.mTvTitle.setText(bean.getTitle());//赛事类型
            viewHolder.mTvName.setText(bean.getName());//赛事名称
            viewHolder.mTvTime.setText("考试时间：" + bean.getStart() + " - " + bean.getEnd());//考试时间
            // Rules become the condition text. A null or empty list gives an empty string, a
            // single rule is used as is, and several rules each get a trailing newline, so ["A",
            // "B"] gives "A\nB\n".
            String showTvRule = "";
            if (bean.getRule() == null || bean.getRule().size() == 0) {
                showTvRule = "";
            } else if (bean.getRule().size() > 1) {
                for (String s : bean.getRule()) {
                    showTvRule += s + "\n";
                }
            } else
                showTvRule = bean.getRule().get(0);
            viewHolder.mTvCcondition.setText(showTvRule);//参赛条件
            // An empty img falls back to a fixed address with a color resource; otherwise the
            // item's own image loads.
            if (TextUtils.isEmpty(bean.getImg()))
                PicassoUtils.show(BDGameActivity.this, "http:xxx", viewHolder.mRivBg, R.color.dialog_but_selected_background);
            else
                PicassoUtils.show(BDGameActivity.this, bean.getImg(), viewHolder.mRivBg);
            // Tagging the bean on all three clickable views lets ViewHolder.onClick recover this
            // row's data from whichever view was tapped.
            viewHolder.mBtnStartAnswer.setTag(bean);
            viewHolder.mBtnCans.setTag(bean);
            viewHolder.mLlItem.setTag(bean);
            // Clickability, button backgrounds and score visibility are reset on every call,
            // because a recycled row would otherwise keep the disabled look or score of the row it
            // showed before.
            viewHolder.mBtnStartAnswer.setClickable(true);
            viewHolder.mBtnStartAnswer.setBackgroundResource(R.drawable.bg_exam_catalog_look_shap);
            viewHolder.mBtnCans.setClickable(true);
            viewHolder.mBtnCans.setBackgroundResource(R.drawable.bg_exam_catalog_look_shap);
            viewHolder.mTvScore.setVisibility(View.GONE);
            // black equal to 0 selects the normal branches. Any other value shows the hss state
            // image and the condition text, and hides both buttons and the logo.
            if (bean.getBlack() == 0) {
                if (TextUtils.isEmpty(bean.getImg()))
                    PicassoUtils.show(BDGameActivity.this, "http:xxx", viewHolder.mRivBg, R.color.dialog_but_selected_background);
                else
                    PicassoUtils.show(BDGameActivity.this, bean.getImg(), viewHolder.mRivBg, R.color.dialog_but_selected_background);
                // A locked item hides the start button and the state image and shows the
                // condition, the logo and the cans button. The cans button is greyed out and made
                // unclickable only when isCharge is "1" and can_pay is not 1.
                if (bean.getLock_status() == 1) {//项目锁定
                    viewHolder.mIvLogo.setImageResource(R.mipmap.bss);//比赛已锁
                    setVisibleState(viewHolder, View.GONE, View.GONE, View.VISIBLE, View.VISIBLE, View.VISIBLE);
                    if(bean.getIsCharge().equals("1") && bean.getCan_pay()!=1){//收费比赛且不可支付
                                viewHolder.mBtnCans.setClickable(false);
                                viewHolder.mBtnCans.setBackgroundResource(R.drawable.bg_exam_catalog_look_gay_shap);
                    }
                } else if (bean.getResult().equals("1")) {
                    // With result "1" the logo shows the outcome. On the last stage it comes from
                    // homework prize "1" to "4", and any other prize shows taot; earlier stages
                    // use be_promoted "1" or "0". The logo is cleared first, so a last-stage row
                    // without homework shows no logo.
                    if (bean.getLastStage() == 1) {
                        viewHolder.mIvLogo.setImageDrawable(null);
                        if (bean.getHomework()!=null) {
                            if (bean.getHomework().getPrize().equals("1")) {
                                viewHolder.mIvLogo.setImageResource(R.mipmap.ydj);//冠军

                            } else if (bean.getHomework().getPrize().equals("2")) {
                                viewHolder.mIvLogo.setImageResource(R.mipmap.edj);//亚军
                            } else if (bean.getHomework().getPrize().equals("3")) {
                                viewHolder.mIvLogo.setImageResource(R.mipmap.sdj);//三等
                            } else if (bean.getHomework().getPrize().equals("4")) {
                                viewHolder.mIvLogo.setImageResource(R.mipmap.ccj);//参与奖
                            } else {
                                viewHolder.mIvLogo.setImageResource(R.mipmap.taot);//淘汰
                            }
                        }

                    } else {
                        if (bean.getBe_promoted().equals("1")) {
                            viewHolder.mIvLogo.setImageResource(R.mipmap.jinjj);//晋级
                        } else if (bean.getBe_promoted().equals("0")) {
                            viewHolder.mIvLogo.setImageResource(R.mipmap.taot);//淘汰
                        }
                    }
                    // ViewHolder.onClick compares the button against this exact text to choose
                    // between opening results and starting an answer.
                    viewHolder.mBtnStartAnswer.setText("查看结果");
                    setVisibleState(viewHolder, View.VISIBLE, View.GONE, View.GONE, View.VISIBLE, View.GONE);

                } else {
                    // stage_status 0 disables the start button. With 1 the button stays enabled
                    // only when homework_status is 1; it then offers a retry and shows max_score
                    // once is_done is "1". With 2 the button is always disabled under the waiting
                    // label, and the score shows if the homework is done. Other values keep the
                    // reset defaults.
                    if (bean.getStage_status() == 0) {
                        viewHolder.mBtnStartAnswer.setText("开始答题");
                        viewHolder.mIvLogo.setImageResource(R.mipmap.wd);
                        viewHolder.mBtnStartAnswer.setClickable(false);
                        viewHolder.mBtnStartAnswer.setBackgroundResource(R.drawable.bg_exam_catalog_look_gay_shap);

                    } else if (bean.getStage_status() == 1) {
                        if (bean.getHomework_status() == 1) {
                            if (bean.getHomework()!=null){
                            if (bean.getHomework().getIs_done().equals("1")) {
                                viewHolder.mBtnStartAnswer.setText("再来一次，把分数刷到爆");
                                viewHolder.mIvLogo.setImageResource(R.mipmap.xsfs);
                                viewHolder.mTvScore.setVisibility(View.VISIBLE);
                                viewHolder.mTvScore.setText(bean.getHomework().getMax_score()+"分");
                            } else {
                                viewHolder.mBtnStartAnswer.setText("开始答题");
                                viewHolder.mIvLogo.setImageResource(R.mipmap.wd);
                                viewHolder.mTvScore.setVisibility(View.GONE);
                            }}else {
                                viewHolder.mBtnStartAnswer.setText("开始答题");
                                viewHolder.mIvLogo.setImageResource(R.mipmap.wd);
                                viewHolder.mTvScore.setVisibility(View.GONE);
                            }
                        } else {
                            viewHolder.mBtnStartAnswer.setText("开始答题");
                            viewHolder.mIvLogo.setImageResource(R.mipmap.wd);
                            viewHolder.mBtnStartAnswer.setClickable(false);
                            viewHolder.mBtnStartAnswer.setBackgroundResource(R.drawable.bg_exam_catalog_look_gay_shap);
                        }
                    } else if (bean.getStage_status() == 2) {
                        if (bean.getHomework()!=null){
                        if (bean.getHomework().getIs_done().equals("1")) {
                            viewHolder.mIvLogo.setImageResource(R.mipmap.xsfs);
                            viewHolder.mTvScore.setVisibility(View.VISIBLE);
                            viewHolder.mTvScore.setText(bean.getHomework().getMax_score()+"分");
                        } else {
                            viewHolder.mTvScore.setVisibility(View.GONE);
                            viewHolder.mIvLogo.setImageResource(R.mipmap.wd);
                        }}else {
                            viewHolder.mTvScore.setVisibility(View.GONE);
                            viewHolder.mIvLogo.setImageResource(R.mipmap.wd);
                        }
                        viewHolder.mBtnStartAnswer.setText("等待结果");
                        viewHolder.mBtnStartAnswer.setClickable(false);
                        viewHolder.mBtnStartAnswer.setBackgroundResource(R.drawable.bg_exam_catalog_look_gay_shap);
                    }
                    // In every stage case only the start button and the logo are shown.
                    setVisibleState(viewHolder, View.VISIBLE, View.GONE, View.GONE, View.VISIBLE, View.GONE);
                }
            } else {
                PicassoUtils.show(BDGameActivity.this, "http:xxx", viewHolder.mRivBg, R.color.dialog_but_selected_background);
                viewHolder.mIvState.setImageResource(R.mipmap.hss);
                setVisibleState(viewHolder, View.GONE, View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
            }


            return convertView;
        }
    }


    /**
     * Applies one visibility to each widget in argument order: start button, state image,
     * condition text, logo, cans button.
     */
    private void setVisibleState(ViewHolder viewHolder, int start, int state, int condition, int log,int cans) {
        viewHolder.mBtnStartAnswer.setVisibility(start);//开始答题
        viewHolder.mIvState.setVisibility(state);//状态图标
        viewHolder.mTvCcondition.setVisibility(condition);//参赛条件
        viewHolder.mIvLogo.setVisibility(log);//比赛结果
        viewHolder.mBtnCans.setVisibility(cans);//参赛
    }


    @OnClick(R.id.more)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.more:
                // Before the first reply mBdGameBean is null, so a tap on more does nothing
                // instead of reading missing data.
                if (mBdGameBean == null) {
                    break;
                }
                Intent intent = new Intent(BDGameActivity.this, SkipWebView.class);
                intent.putExtra("url", mBdGameBean.getData().getCp_detail());
                intent.putExtra("title", "大赛详情");
                startActivity(intent);
                break;
        }
    }

    class ViewHolder {
        ViewHolder(View view) {
            // Binding goes through the generated holder binder, which also wires the three click
            // targets to onClick below.
            ButterKnife.bind(this, view);
        }

        @Bind(R.id.iv_state)
        ImageView mIvState;
        @Bind(R.id.btn_start_answer)
        Button mBtnStartAnswer;
        @Bind(R.id.btn_cans)
        Button mBtnCans;
        @Bind(R.id.tv_condition)
        TextView mTvCcondition;
        @Bind(R.id.iv_logo)
        ImageView mIvLogo;
        @Bind(R.id.tv_score)
        TextView mTvScore;
        @Bind(R.id.tv_title)
        TextView mTvTitle;
        @Bind(R.id.tv_name)
        TextView mTvName;
        @Bind(R.id.tv_time)
        TextView mTvTime;
        @Bind(R.id.riv_bg)
        RoundedImageView mRivBg;
        @Bind(R.id.ll_item)
        LinearLayout mLlItem;


        @OnClick({R.id.ll_item, R.id.btn_start_answer, R.id.btn_cans})
        public void onClick(View view) {
            // The bean comes from the tag set in getView, so it matches the row this holder
            // currently shows.
            StateListBean.DataBean.ListBean bean = (StateListBean.DataBean.ListBean) view.getTag();
            switch (view.getId()) {
                case R.id.ll_item:
                    // A row tap acts only when this row's button reads 查看结果, is visible and the
                    // bean's result is "1"; otherwise the tap is ignored. If homework is present
                    // it opens the exam catalog in details mode with the result URL.
                    if (mBtnStartAnswer.getText().toString().equals("查看结果") && mBtnStartAnswer.getVisibility()==View.VISIBLE && bean.getResult().equals("1")) {
                        if (bean.getHomework()!=null){
                            // Static fields shared with other classes are set before the catalog
                            // opens.
                            GlobalParams.isWorkType = 2;
                            StudentWorkFragment.job_status = 0;
                            Intent intent = new Intent(BDGameActivity.this, ExamCatalogActivity.class);//ExamCatalogActivity
                            intent.putExtra("cid", mBdGameBean.getData().getCp_id());
                            intent.putExtra("sid", bean.getId());
                            intent.putExtra("gid", mBdGameBean.getData().getGp_id());
                            intent.putExtra("isgame", true);
                            intent.putExtra("url", bean.getResult_url());
                            intent.putExtra("details", true);
                            startActivity(intent);
                        }else
                            ToastUtil.show("数据异常，请联系客服");
                    }
                    break;
                case R.id.btn_start_answer:
                    // The button text set in getView picks the action. Results open in the web
                    // view; any other text opens the exam catalog for this stage, or shows a toast
                    // if the bean has no homework.
                    if (mBtnStartAnswer.getText().toString().equals("查看结果")) {
                        Intent intent = new Intent(BDGameActivity.this, SkipWebView.class);
                        intent.putExtra("url", bean.getResult_url());
                        intent.putExtra("title", "查看结果");
                        startActivity(intent);
                    } else {
                        if (bean.getHomework()!=null){
                            GlobalParams.isWorkType = 2;
                            StudentWorkFragment.job_status = 0;
                            Intent intent = new Intent(BDGameActivity.this, ExamCatalogActivity.class);//ExamCatalogActivity
                            intent.putExtra("cid", mBdGameBean.getData().getCp_id());
                            intent.putExtra("sid", bean.getId());
                            intent.putExtra("gid", mBdGameBean.getData().getGp_id());
                            intent.putExtra("isgame", true);
                            startActivity(intent);
                        }
                        else
                            ToastUtil.show("数据异常，请联系客服");
                    }
                    break;
                case R.id.btn_cans:
                    // The pay screen receives a fixed source code and this stage's id.
                    Intent intentPay = new Intent(BDGameActivity.this, AllBDPayActivity.class);
                    intentPay.putExtra("acSourceName", 5001);
                    intentPay.putExtra("st_id",bean.getId());
                    startActivity(intentPay);
                    break;

            }
        }
    }


    @Override
    protected void onResume() {
        // Reloading on every resume keeps the list current after returning from the answer, result
        // or pay screens.
        super.onResume();
        setData();
    }
}
