/*
 * Runs the live-course tab. When its view is created it sends several requests: ads, course types,
 * a page of courses, the grade list and, when a live id is stored, the user's class table and
 * payment record. onSuccess handles each reply by request code and fills a shared list. The list
 * adapter is built on the first call where both the type and the course replies are in, and later
 * replies only notify it. Paging, the grade popup and pull-to-refresh all ask for the course list
 * again, and the isSpni and isRefresh flags decide whether the reply replaces the list or is
 * appended to it. Adding a course to the cart plays a fly-to-cart animation and raises the badge
 * count, and onResume fetches the cart count again.
 */
package me.dorbevo.talk.android.phone.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;
import java.util.List;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.activity.CourseDetailActivity;
import me.dorbevo.talk.android.phone.activity.ShoppingCartActivity;
import me.dorbevo.talk.android.phone.activity.UnpaidOrderActivity;
import me.dorbevo.talk.android.phone.adapter.HorizontallListViewAdapter;
import me.dorbevo.talk.android.phone.adapter.MyZZYGClassListAdapter;
import me.dorbevo.talk.android.phone.bean.GetADVsBean;
import me.dorbevo.talk.android.phone.bean.GetAddCarInfoBean;
import me.dorbevo.talk.android.phone.bean.GetClasssBean;
import me.dorbevo.talk.android.phone.bean.GetMyClassTableBean;
import me.dorbevo.talk.android.phone.bean.GetPayRecord;
import me.dorbevo.talk.android.phone.bean.GetTypeBean;
import me.dorbevo.talk.android.phone.bean.GetZBYGBean;
import me.dorbevo.talk.android.phone.middle.GetBroadcastADVMiddle;
import me.dorbevo.talk.android.phone.middle.GetBroadcastCarInforMiddle;
import me.dorbevo.talk.android.phone.middle.GetBroadcastClassMiddle;
import me.dorbevo.talk.android.phone.middle.GetBroadcastMyClassTableMiddle;
import me.dorbevo.talk.android.phone.middle.GetBroadcastPayRecordMiddle;
import me.dorbevo.talk.android.phone.middle.GetBroadcastTypeMiddle;
import me.dorbevo.talk.android.phone.middle.GetBroadcastZBYGMiddle;
import me.dorbevo.talk.android.phone.utils.DialogUtils;
import me.dorbevo.talk.android.phone.utils.PreferencesUtils;
import me.dorbevo.talk.android.phone.utils.ScreenUtil;
import me.dorbevo.talk.android.phone.utils.UserUtil;
import me.dorbevo.talk.android.phone.view.CustomSwipeToRefresh;
import me.dorbevo.talk.android.phone.view.ZBClassListView;

/**
 * 直播
 */
public class LiveFragment2 extends BaseFragment implements ZBClassListView.OnIsFlashListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Footer row of the course list, which shows either a loading row or a "no more" row; onScroll
     * and each course reply switch between them. It is null from onDestroyView until the next
     * toStart.
     */
    private View footerView;
    private static final String TAG = LiveFragment2.class.getSimpleName();

    @Bind(R.id.lv_list_class)
    ZBClassListView listViewClass;

    @Bind(R.id.image_car)
    ImageView imageCar;

    @Bind(R.id.ll_zzyg_top)
    LinearLayout ll_zzyg_top;

    @Bind(R.id.rl_car)
    RelativeLayout rl_car;

    @Bind(R.id.tv_addNum)
    TextView tv_addNum;
    @Bind(R.id.tv_pay_num)
    TextView tvPayNum;
    @Bind(R.id.tv_pay)
    TextView tvPay;
    @Bind(R.id.iv_zb_delete)
    LinearLayout ivZbDelete;
    @Bind(R.id.ll_wait_pay)
    LinearLayout llWaitPay;

    @Bind(R.id.swipe_frash)
    CustomSwipeToRefresh swipe_frash;
    @Bind(R.id.title_student)
    RelativeLayout titleStudent;
    @Bind(R.id.tv_year)
    TextView tvYear;
    @Bind(R.id.ll_allClass)
    LinearLayout llAllClass;
    @Bind(R.id.view_zb1)
    View view_zb1;

    /**
     * Static, so the chosen grade outlives the view and the instance; it is sent with every
     * course-list request, and 0 is the id given to the synthetic first entry of spList.
     */
    public static int grade_id = 0;

    private PopupWindow popupWindow;
    private ArrayAdapter arr_adapter;
    /**
     * Grade names for the popup, built from spList in the same order, so a popup position selects
     * the same grade in both lists.
     */
    private ArrayList data_list = new ArrayList();
    /**
     * Message code for the handler; the payment-record reply sends it with a delay of 8000 ms to
     * hide the pending-payment bar again.
     */
    private final static int SCAN_OK = 1;
    private boolean isBack;
    /**
     * Static; it takes the name of the grade picked in the popup, and its start value equals the
     * name given to the grade 0 entry.
     */
    public static String gradeName = "全部";


    private ViewGroup anim_mask_layout;//动画层
    private ImageView animationImage;
    private MyZZYGClassListAdapter zzygClassListAdapter;
    /**
     * Cart badge count: set from the cart reply, raised by one at the end of each fly animation,
     * and set back to 0 on refresh.
     */
    private int addNum;
    private List<GetADVsBean.ListEntity> advList = new ArrayList<>();
    private List<GetTypeBean.ListEntity> typeList = new ArrayList<>();
    private List<GetZBYGBean.ListEntity> zbygList = new ArrayList<>();
    private List<GetClasssBean.ListEntity.Entity> spList = new ArrayList();
    private List<GetMyClassTableBean.DataEntity> myClassTableList = new ArrayList<>();
    private List<GetPayRecord.ListEntity.Order> payList = new ArrayList<>();
    private boolean advBoolean;
    /**
     * typeBoolean and zbygBoolean become true with the first type and course replies; together
     * with isRequstOnt they decide when the adapter is built, and onDestroyView sets both back to
     * false.
     */
    private boolean typeBoolean;
    private boolean zbygBoolean;
    /**
     * Page of the course list to ask for: 1 at start, on a grade change and on refresh, plus one
     * each time scrolling stops on the last row.
     */
    private int curPage = 1;
    /**
     * Static and set before the payment-record request is sent, so later toStart calls, even on a
     * new instance, skip that request whatever its result.
     */
    private static boolean PayRecord;

    /**
     * Handles the delayed hide of the pending-payment bar; onPause removes every pending message,
     * so the hide never runs while the fragment is paused.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SCAN_OK:
                    llWaitPay.setVisibility(View.GONE);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without a parent and bound at once, because the role checks,
        // toStart and setColor below all use the bound fields.
        View view = View.inflate(getActivity(), R.layout.activity_list_go_lesson, null);
        ButterKnife.bind(this, view);
        // Role 1 gets the blue title bar; setColor uses the same check for the strip below it.
        if (PreferencesUtils.getUserInfo().getRole() == 1) {
            titleStudent.setBackgroundResource(R.color.title_blue);
        }
        toStart();
        setColor();
        return view;
    }

    /**
     * Colors view_zb1 with one fixed color for role 1 and another for every other role.
     */
    private void setColor() {
        if (PreferencesUtils.getUserInfo().getRole() == 1) {
            view_zb1.setBackgroundColor(Color.parseColor("#3bade5"));
        } else {
            view_zb1.setBackgroundColor(Color.parseColor("#9ED04D"));
        }

    }

    /**
     * Builds the grade dropdown from data_list and is called again on each successful grade-list
     * reply, replacing the popup and the click handler on llAllClass. The height is 35 dp per
     * entry, capped at 350 dp for more than 10 entries: 4 grades give 140 dp, 12 give 350 dp.
     */
    private void initPopWindow() {
        View v = LayoutInflater.from(getActivity()).inflate(
                R.layout.adapter_popwindow, null);
        ListView popWindowListView = (ListView) v
                .findViewById(R.id.pop_listview);
        arr_adapter = new ArrayAdapter(getActivity(), R.layout.spinner_display_style, R.id.txtvwSpinner, data_list);
        popWindowListView.setAdapter(arr_adapter);
        if (data_list.size() > 10) {
            popupWindow = new PopupWindow(v, ScreenUtil.dp2px(80, getActivity()), ScreenUtil.dp2px(350, getActivity()));
        } else {
            popupWindow = new PopupWindow(v, ScreenUtil.dp2px(80, getActivity()), ScreenUtil.dp2px(data_list.size() * 35, getActivity()));
        }

        // A fully transparent background, so only the inflated list layout is seen.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popWindowListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A new grade starts again from page 1, and isSpni makes the coming course reply
                // clear the old list and scroll to the top.
                curPage = 1;
                grade_id = spList.get(position).grade_id;
                isSpni = true;
                gradeName = spList.get(position).grade_name;
                new GetBroadcastZBYGMiddle(LiveFragment2.this, getActivity()).getZBYGs(curPage, grade_id);
                // data_list and spList share positions, so the label matches the grade id just
                // chosen.
                tvYear.setText(data_list.get(position) + "");
                popupWindow.dismiss();
            }
        });
        llAllClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Focus and outside touch are set after the popup is shown, and update() applies
                // them to the window already on screen.
                popupWindow.showAsDropDown(llAllClass);
                popupWindow.setFocusable(true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.update();
            }
        });
    }


    /**
     * 发起首页数据请求并初始化列表
     */
    protected void toStart() {

        // Sends the startup requests; results come back through onSuccess by request code. The
        // dialog is hidden when the adapter is first built, or when a request fails.
        showMyprogressDialog();
        swipe_frash.setOnRefreshListener(this);
        // The payment record is only asked for when a live id is stored and this process has not
        // asked yet.
        if (!PreferencesUtils.isLiveId().equals("")&&!PayRecord) {
            //首页购买记录提示
            PayRecord = true;
            new GetBroadcastPayRecordMiddle(this, getActivity()).getPayRecord(PreferencesUtils.isLiveId() + "", 0, 1, 10000);
        }

        // These replies may be handled in any order; onSuccess builds the adapter only once both
        // the type and course replies are in, whichever comes last.
        new GetBroadcastADVMiddle(this, getActivity()).getAdvs();
        new GetBroadcastTypeMiddle(this, getActivity()).getTypes();
        new GetBroadcastZBYGMiddle(this, getActivity()).getZBYGs(curPage, grade_id);
        new GetBroadcastClassMiddle(this, getActivity()).getClasss();

        if (!PreferencesUtils.isLiveId().equals("")) {
            new GetBroadcastMyClassTableMiddle(this, getActivity()).getMyClassTables(PreferencesUtils.isLiveId(), 1, 20);
        }
        // The footer is inflated once per view; onDestroyView drops it.
        if (footerView == null) {
            footerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_pullfooterlist, null);
        }

        // The footer is added here, before onSuccess sets the adapter, so the list has it from its
        // first layout.
        listViewClass.addFooterView(footerView);
        // The list reports through onIsFlash whether pull-to-refresh may start.
        listViewClass.setOnIsFlashListener(this);
        listViewClass.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case SCROLL_STATE_IDLE:
                        // getCount includes the footer, so this holds when scrolling stops with
                        // the footer on screen. It asks for the next page and clears isSpni, so
                        // that reply is appended to the list.
                        if (view.getLastVisiblePosition() == view.getCount() - 1) {
                            curPage++;
                            isSpni = false;
                            new GetBroadcastZBYGMiddle(LiveFragment2.this, getActivity()).getZBYGs(curPage, grade_id);
                        }
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The pinned header ll_zzyg_top appears once the first row has scrolled off and
                // hides again at the top.
                if (firstVisibleItem >= 1) {
                    ll_zzyg_top.setVisibility(View.VISIBLE);

                } else {
                    ll_zzyg_top.setVisibility(View.GONE);
                }
                if (null != footerView) {

                    // When every row fits on screen, the footer shows the "no more" row in place
                    // of loading.
                    if (visibleItemCount == totalItemCount) {

                        footerView.findViewById(R.id.ll_footer_no).setVisibility(View.VISIBLE);
                        footerView.findViewById(R.id.ll_footer).setVisibility(View.GONE);

                    }
                }
            }
        });

        // Course taps are handled by ZBYGOnItemClickListener, which maps list positions to
        // zbygList.
        listViewClass.setOnItemClickListener(new ZBYGOnItemClickListener());

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields, so the lines below and later callbacks must not rely on them
        // until the view is created again.
        ButterKnife.unbind(this);
        // A recreated view runs toStart again: it asks for every list anew and gets a new footer
        // and a new adapter.
        isRequstOnt = true;
        typeBoolean = zbygBoolean = false;
        footerView = null;
        curPage = 1;
        advList.clear();
        typeList.clear();
        zbygList.clear();
        spList.clear();
        data_list.clear();
    }

    /**
     * Also reached through the binder's debouncing listeners on these four views.
     */
    @OnClick({R.id.tv_pay, R.id.iv_zb_delete, R.id.rl_car, R.id.ll_wait_pay})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pay:
                Intent intent1 = new Intent(getActivity(), UnpaidOrderActivity.class);
                intent1.putExtra("home_page_flag", "1");
                startActivity(intent1);
                break;
            case R.id.iv_zb_delete:
                // Hides the pending-payment bar until the next payment-record reply; onResume
                // hides it too.
                llWaitPay.setVisibility(View.GONE);
                break;
            case R.id.rl_car:
                if (UserUtil.isLogin()) {
                    // A logged-in user goes to the cart only when neither the stored school nor,
                    // for role 2, the stored class equals that fixed string; otherwise the message
                    // dialog is shown.
                    if ((PreferencesUtils.getUserInfo().getRole() == 2 && PreferencesUtils.isTrueClass().equals("请补充")) || PreferencesUtils.isSchool().equals("请补充")) {
                        DialogUtils.showMsgDialog(getActivity());
                    } else {
                        Intent intent = new Intent(getActivity(), ShoppingCartActivity.class);
                        startActivity(intent);
                    }
                } else {
                    DialogUtils.showLoginDialog(getActivity());
                }

                break;
        }
    }

    /**
     * Resets the page and badge count and clears the type and grade lists before asking again. The
     * course list is only cleared when its reply arrives (through isRefresh), so the old courses
     * stay visible until then. Ads are not fetched again and advList is kept. The cart count is
     * fetched again when a live id is stored.
     */
    @Override
    public void onRefresh() {
        addNum = 0;
        curPage = 1;
        typeList.clear();
        spList.clear();
        data_list.clear();
        isRefresh = true;
        new GetBroadcastTypeMiddle(this, getActivity()).getTypes();
        new GetBroadcastZBYGMiddle(this, getActivity()).getZBYGs(curPage, grade_id);
        new GetBroadcastClassMiddle(this, getActivity()).getClasss();

        if (!PreferencesUtils.isLiveId().equals("")) {
            new GetBroadcastMyClassTableMiddle(this, getActivity()).getMyClassTables(PreferencesUtils.isLiveId(), 1, 20);
        }
        if (!PreferencesUtils.isLiveId().equals("")) {
            new GetBroadcastCarInforMiddle(LiveFragment2.this, getActivity()).getCarInfors(PreferencesUtils.isLiveId());
        }
    }

    /**
     * Pull-to-refresh is enabled or disabled as the list reports.
     */
    @Override
    public void onIsFlash(boolean b) {
        swipe_frash.setEnabled(b);
    }

    /**
     * Builds a round copy of the course picture at position, taken from zbygList, and flies it
     * from the tapped view's window position toward the cart icon.
     */
    class MyAddCarListener implements MyZZYGClassListAdapter.AddClickListener {
        @Override
        public void add(View v, int position) {
            //创建运动层 并添加到视图
            int[] start_location = new int[2];// 一个整型数组，用来存储按钮的在屏幕的X、Y坐标
            v.getLocationInWindow(start_location);//这是获取购买按钮的在屏幕的X、Y坐标（这也是动画开始的坐标）
            animationImage = new ImageView(getActivity());
            Picasso.with(getActivity()).load(zbygList.get(position).live_img_path).transform(new CircleImageTransformation()).into(animationImage);
            setAnim(animationImage,start_location);

        }
    }

    /**
     * Crops the centered square of the source into a circle. A 200x120 source gives length 120,
     * xOffset 40 and yOffset 0; the shader is moved left by 40, so the middle 120 columns fill the
     * oval. The source is recycled because a new bitmap is returned, and the fixed key lets
     * Picasso cache the result under it.
     */
    class CircleImageTransformation implements Transformation {

        private static final String KEY = "circleImageTransformation";

        @Override
        public Bitmap transform(Bitmap source) {
            final int length = Math.min(source.getWidth(), source.getHeight());
            final int xOffset = (source.getWidth() - length) / 2;
            final int yOffset = (source.getHeight() - length) / 2;

            BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

            Matrix matrix = new Matrix();
            matrix.setTranslate(-xOffset, -yOffset);
            shader.setLocalMatrix(matrix);

            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(shader);

            Bitmap output = Bitmap.createBitmap(length, length, source.getConfig());

            Canvas canvas = new Canvas(output);
            canvas.drawOval(new RectF(0, 0, length, length), paint);

            source.recycle();
            return output;
        }

        @Override
        public String key() {
            return KEY;
        }
    }


    /**
     * 创建动画层
     *
     * @return
     */
    private ViewGroup createAnimLayout() {
        // Adds a full-screen, transparent LinearLayout to the window's decor view on each call, so
        // the flying image can be drawn above all other content.
        ViewGroup rootView = (ViewGroup) getActivity().getWindow().getDecorView();
        LinearLayout animLayout = new LinearLayout(getActivity());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        animLayout.setLayoutParams(lp);
        animLayout.setBackgroundResource(android.R.color.transparent);
        rootView.addView(animLayout);
        return animLayout;
    }

    /**
     * 设置小球在动画层中的起始位置和大小
     *
     * @param vg   动画层
     * @param view 小球
     * @param location 起始坐标
     * @return
     */
    private View addViewToAnimLayout(final ViewGroup vg, final View view,
                                     int[] location) {
        // The view is placed by margins equal to the tapped view's window coordinates and sized
        // 122 by 37 dp.
        int x = location[0];
        int y = location[1];
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dipTopx(getActivity(),122), dipTopx(getActivity(),37));
        lp.leftMargin = x;
        lp.topMargin = y;
        view.setLayoutParams(lp);
        return view;
    }

    /**
     * Runs the flight for one add. The x travel is the cart icon's window x minus 40 px, and the y
     * travel is the cart's window y minus the start y. With the cart at (600, 1700) and the start
     * at y 900, the image moves 560 px right and 800 px down. A linear x with an accelerating y
     * gives a curved path, while the image shrinks from 1.8 to 0.1 and turns once.
     */
    private void setAnim(final View v, int[] start_location) {
        anim_mask_layout = null;
        anim_mask_layout = createAnimLayout();
        anim_mask_layout.addView(v);//把动画小球添加到动画层
        final View view = addViewToAnimLayout(anim_mask_layout, v, start_location);
        final int[] end_location = new int[2];// 一个整型数组，用来存储按钮的在屏幕的X、Y坐标
        imageCar.getLocationInWindow(end_location);
        //计算位移
        int endX = end_location[0] - 40;//动画位移的X坐标
        int endY = end_location[1] - start_location[1];//动画位移的y坐标
        TranslateAnimation translateAnimationX = new TranslateAnimation(0, endX, 0, 0);
        translateAnimationX.setInterpolator(new LinearInterpolator());
        translateAnimationX.setRepeatCount(0);//动画重复执行的次数
        translateAnimationX.setFillAfter(true);

        TranslateAnimation translateAnimationY = new TranslateAnimation(0,0 , 0, endY);
        translateAnimationY.setInterpolator(new AccelerateInterpolator());
        translateAnimationY.setRepeatCount(0);//动画重复执行的次数
        translateAnimationY.setFillAfter(true);

        ScaleAnimation mScaleAnimation = new ScaleAnimation(1.8f,0.1f,1.8f,0.1f
                ,Animation.RELATIVE_TO_SELF,0.1f,Animation.RELATIVE_TO_SELF,0.1f);
        mScaleAnimation.setInterpolator(new AccelerateInterpolator());
        mScaleAnimation.setRepeatCount(0);//动画重复执行的次数
        mScaleAnimation.setFillAfter(true);

        //创建旋转动画：
        RotateAnimation rotate=new RotateAnimation(0f,+360f,
                Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        LinearInterpolator lin=new LinearInterpolator();
        rotate.setInterpolator(lin);
        rotate.setRepeatCount(0);
        rotate.setFillAfter(true);



        // false keeps each child's own interpolator, and the 1000 ms duration applies to all four
        // children.
        AnimationSet set = new AnimationSet(false);
        set.setFillAfter(false);
        set.addAnimation(mScaleAnimation);
        set.addAnimation(rotate);
        set.addAnimation(translateAnimationX);
        set.addAnimation(translateAnimationY);
        set.setDuration(1000);// 动画的执行时间
        //View的Animation动画播放
        view.startAnimation(set);
        //动画监听事件
        set.setAnimationListener(new Animation.AnimationListener() {
            // 动画的开始
            @Override
            public void onAnimationStart(Animation speedAnimation) {
                v.setVisibility(View.VISIBLE);
            }
            // 动画的结束
            @Override
            public void onAnimationEnd(Animation speedAnimation) {
                // After the flight the image is hidden, the badge shows the count plus one, and
                // rl_car dips 10 px and returns: 400 ms each way, repeated once in reverse.
                v.setVisibility(View.GONE);
                //动画执行完成后，先更新数字
                tv_addNum.setVisibility(View.VISIBLE);
                tv_addNum.setText(""+ ++addNum);
                //然后先获取坐标
                int[] loc = new int[2];
                imageCar.getLocationInWindow(loc);
                TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0, 0, 10);
                translateAnimationY.setInterpolator(new LinearInterpolator());
                translateAnimationY.setRepeatCount(1);
                translateAnimationY.setRepeatMode(Animation.REVERSE);
                translateAnimationY.setFillAfter(false);
                translateAnimationY.setDuration(400);
                rl_car.startAnimation(translateAnimationY);

            }
            @Override
            public void onAnimationRepeat(Animation speedAnimation) {
            }
        });

    }


    /**
     * 根据dip值转成px值
     *
     * @param dip
     * @return
     */
    public int dipTopx(Context context, float dip) {
        // Multiplies by the display density and adds 0.5 so the cast rounds to the nearest pixel:
        // 37 dp at density 2.0 gives 74.5, so 74 px.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dip * scale + 0.5f);
    }

    /**
     * True until the list adapter has been created; it is built once per view and later
     * responses only notify it.
     */
    private boolean isRequstOnt=true;
    /**
     * isSpni is true when the latest course request came from the grade popup, so its reply clears
     * the list and scrolls to the top. isRefresh is set by onRefresh; the next course reply clears
     * the list and then sets it back to false.
     */
    private boolean isSpni;
    private boolean isRefresh;


    /**
     * Handles each reply by request code: 1 grades, 2 ads, 3 types, 4 courses, 5 class table, 6
     * cart, 8 payment record. Replies arriving while isBack is false, between onPause and
     * onResume, are dropped completely.
     */
    @Override
    public void onSuccess(Object result, int requestCode) {
        if (isBack) {
            if (requestCode == 1) {
                GetClasssBean bean = (GetClasssBean) result;
                if (bean != null && bean.getStatus() == 1) {
                    // A synthetic grade with id 0 goes first, followed by the server's grades;
                    // data_list is then built from spList so positions line up.
                    GetClasssBean.ListEntity.Entity all = new GetClasssBean.ListEntity.Entity();
                    all.setGrade_id(0);
                    all.setGrade_name("全部");
                    spList.add(all);
                    spList.addAll(bean.getList().getList());
                    for (GetClasssBean.ListEntity.Entity l : spList) {
                        data_list.add(l.getGrade_name());
                    }
                    initPopWindow();
                }
                Log.e("GetBroadcast", "GetBroadcastClassMiddle" + JSON.toJSONString(bean != null ? bean.getList() : null));
            } else if (requestCode == 2) {
                GetADVsBean bean = (GetADVsBean) result;
                advBoolean = true;
                if (bean != null && bean.getStatus() == 1) {
                    advList.addAll(bean.data);
                }
                Log.e("GetBroadcast", "GetBroadcastADVMiddle");
            } else if (requestCode == 3) {
                GetTypeBean bean = (GetTypeBean) result;
                typeBoolean = true;
                if (bean != null && bean.getStatus() == 1) {
                    typeList.addAll(bean.data);
                }
                Log.e("GetBroadcast", "GetBroadcastTypeMiddle");
            } else if (requestCode == 4) {
                GetZBYGBean bean = (GetZBYGBean) result;
                zbygBoolean = true;
                // A grade change or a refresh replaces the course list; otherwise the reply is the
                // next page and is appended.
                if (isSpni) {
                    zbygList.clear();
                }
                if (isRefresh) {
                    zbygList.clear();
                }
                isRefresh = false;
                if (bean != null && bean.getStatus() == 1) {
                    zbygList.addAll(bean.data);
                    // An empty page shows "no more". The refresh spinner is stopped here on a
                    // successful response, and in onFailed on a failed one.
                    if (zbygList.size() == 0 || bean.data.size() == 0) {
                        footerView.findViewById(R.id.ll_footer_no).setVisibility(View.VISIBLE);
                        footerView.findViewById(R.id.ll_footer).setVisibility(View.GONE);
                    } else {
                        footerView.findViewById(R.id.ll_footer_no).setVisibility(View.GONE);
                        footerView.findViewById(R.id.ll_footer).setVisibility(View.VISIBLE);
                    }
                    if (swipe_frash.isRefreshing()) {
                        swipe_frash.setRefreshing(false);
                    }
                }
                Log.e("GetBroadcast", "GetBroadcastZBYGMiddle");
            } else if (requestCode == 5) {
                GetMyClassTableBean bean = (GetMyClassTableBean) result;
                classTableBoolean=true;
                // The class table is replaced on every reply, and stays empty when the reply is
                // missing or its status is not 1.
                myClassTableList.clear();
                if (bean != null && bean.getStatus() == 1) {
                    myClassTableList.addAll(bean.data);
                }
                Log.e("GetBroadcast", "GetBroadcastMyClassTableMiddle");
            } else if (requestCode == 6) {
                GetAddCarInfoBean bean = (GetAddCarInfoBean) result;
                if (bean != null && bean.getStatus() == 1) {
                    // Drops entries already bought, and i-- re-checks the entry that shifts into
                    // the freed index. For [bought, bought, open], i stays at 0 for two removals,
                    // leaving one entry, so addNum is 1.
                    for (int i = 0; i < bean.data.size(); i++) {
                        if (bean.data.get(i).isBuy == 1) {
                            bean.data.remove(i);
                            i--;
                        }
                    }
                    Log.e("onResume", "" + bean.data.size());
                    addNum = bean.data.size();
                    if (addNum == 0) {
                        tv_addNum.setVisibility(View.GONE);
                    } else {
                        tv_addNum.setVisibility(View.VISIBLE);
                        tv_addNum.setText(addNum + "");
                    }
                } else {
                    tv_addNum.setVisibility(View.GONE);
                    addNum = 0;
                }
                Log.e("GetBroadcast", "GetBroadcastCarInforMiddle");
            }else if(8==requestCode){
                GetPayRecord bean = (GetPayRecord) result;
                payList.clear();
                if (bean != null && bean.getStatus() == 1) {
                    // Only entries with a course count; a nonzero count shows the bar with that
                    // number and hides it again after 8 s through the handler.
                    for (GetPayRecord.ListEntity entity : bean.data) {
                        if (entity.course != null) {
                            payList.add(entity.order);
                        }
                    }
                    if(payList.size()==0){
                        llWaitPay.setVisibility(View.GONE);
                    }else{
                        llWaitPay.setVisibility(View.VISIBLE);
                        tvPayNum.setText(payList.size()+"");
                        handler.sendEmptyMessageDelayed(1, 8000);
                    }
                }
                Log.e("PAYRECORD",JSON.toJSONString(result));
            }
            // The adapter is built on the first call where both the type and course replies are
            // in, and the loading dialog is closed then. The row listener shows the class-table
            // row only when myClassTableList has entries.
            if (typeBoolean && zbygBoolean && isRequstOnt) {
                zzygClassListAdapter = new MyZZYGClassListAdapter(getActivity(), zbygList, advList, typeList, myClassTableList);
                listViewClass.setAdapter(zzygClassListAdapter);
                zzygClassListAdapter.setListener(new MyAddCarListener());
                isRequstOnt=false;
                hideMyprogressDialog();
                zzygClassListAdapter.setOnHorizontallListListener(new MyZZYGClassListAdapter.OnHorizontallListListener() {
                    @Override
                    public void onHorizontallList(MyZZYGClassListAdapter.ViewHolder1 viewHolder1) {
                        if (myClassTableList.size() == 0) {
                            viewHolder1.ll_my_class.setVisibility(View.GONE);
                        } else {
                            viewHolder1.ll_my_class.setVisibility(View.VISIBLE);
                            viewHolder1.horizontalListView.setAdapter(new HorizontallListViewAdapter(getActivity(), myClassTableList));
                            viewHolder1.horizontalListView.setOnItemClickListener(new HorizontalOnItemClickListener());
                        }
                    }
                });
            } else {
                if (zzygClassListAdapter != null) {
                    zzygClassListAdapter.notifyDataSetChanged();
                    if (isSpni) {
                        // After a grade change the list jumps back to the top.
                        listViewClass.setSelection(0);
                    }
                    // Installed again on every later reply, so the class-table row reflects the
                    // latest myClassTableList the next time it is shown.
                    zzygClassListAdapter.setOnHorizontallListListener(new MyZZYGClassListAdapter.OnHorizontallListListener() {
                        @Override
                        public void onHorizontallList(MyZZYGClassListAdapter.ViewHolder1 viewHolder1) {
                            if (myClassTableList.size() == 0) {
                                viewHolder1.ll_my_class.setVisibility(View.GONE);
                            } else {
                                viewHolder1.ll_my_class.setVisibility(View.VISIBLE);
                                viewHolder1.horizontalListView.setAdapter(new HorizontallListViewAdapter(getActivity(), myClassTableList));
                                viewHolder1.horizontalListView.setOnItemClickListener(new HorizontalOnItemClickListener());
                            }
                        }
                    });
                }
            }

        }
    }

    private boolean classTableBoolean;


    @Override
    public void onFailed(int requestCode) {
        // A failed request closes the loading dialog (BaseFragment) and stops the refresh
        // spinner, which otherwise only a successful type and course reply would do.
        super.onFailed(requestCode);
        if(swipe_frash!=null&&swipe_frash.isRefreshing()){
            swipe_frash.setRefreshing(false);
        }
    }

    /**
     * Pausing stops reply handling and drops the pending hide of the payment bar.
     */
    @Override
    public void onPause() {
        super.onPause();
        isBack = false;
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Each time the fragment resumes, replies are accepted again, the cart count is fetched again
     * when a live id is stored, any spinner left running is stopped, and the payment bar is
     * hidden.
     */
    @Override
    public void onResume() {
        super.onResume();
        isBack = true;
        if (!PreferencesUtils.isLiveId().equals("")) {
            new GetBroadcastCarInforMiddle(LiveFragment2.this, getActivity()).getCarInfors(PreferencesUtils.isLiveId());
        }
        if(swipe_frash!=null&&swipe_frash.isRefreshing()){
            swipe_frash.setRefreshing(false);
        }
        llWaitPay.setVisibility(View.GONE);
        Log.e("onResume", "onResume");

    }

    /**
     * The first two list rows are not courses, so position p opens zbygList[p - 2]. With 5
     * courses, positions 2 to 6 open a course, and the footer at position 7 is ignored.
     */
    class ZBYGOnItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (position > 1 && position < zbygList.size() + 2) {
                Intent intent = new Intent(getActivity(), CourseDetailActivity.class);
                intent.putExtra("course_id", zbygList.get(position - 2).course_id);
                intent.putExtra("isBuy", false);

                getActivity().startActivity(intent);
            }
        }
    }

    /**
     * Opens a course from the user's class table, marked as bought and passing its api_url.
     */
    class HorizontalOnItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(getActivity(), CourseDetailActivity.class);
            intent.putExtra("course_id", myClassTableList.get(position).course_id);
            intent.putExtra("isBuy", true);
            intent.putExtra("url", myClassTableList.get(position).api_url);
            getActivity().startActivity(intent);
        }
    }

}
