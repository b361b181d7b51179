/*
 * Shows the live-course shopping cart, lets the user select, delete and check out courses, and
 * shows the total and a discount text. toStart sets up the list and listeners, then initData
 * starts the cart and discount requests, and every reply comes back through onSuccess, which
 * branches on the request code. mCourses is shared by the adapter callbacks, the select-all toggle
 * and the delete and checkout paths. selectedlist and delCourse are filled before a request is
 * sent and read when its reply arrives, so a reply must follow the call that set them.
 */
package me.dorbevo.talk.android.phone.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.BRIMELOR.utils.UIUtils;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.adapter.ShopCartAdapter;
import me.dorbevo.talk.android.phone.bean.OrderMessage;
import me.dorbevo.talk.android.phone.bean.ShopCart;
import me.dorbevo.talk.android.phone.middle.ShopCartMiddle;
import me.dorbevo.talk.android.phone.utils.PreferencesUtils;
import me.dorbevo.talk.android.phone.utils.ToastUtil;
import me.dorbevo.talk.android.phone.view.AlertDialogUtils;
import me.dorbevo.talk.android.phone.view.widget.DividerItemDecoration;

import org.json.JSONException;
import org.json.JSONObject;

public class ShoppingCartActivity extends BaseAppCompatActivity implements ShopCartAdapter.ShopCartDelListener {

    /**
     * Holds the courses currently shown. Each course's isSelect flag is the single record of what
     * is checked, and totals, checkout and deletion all read it.
     */
    private List<ShopCart.LiveCourse> mCourses = new ArrayList<>();
    private ShopCartAdapter mShopCartAdapter;
    /**
     * Select-all state: it is set from the adapter's callback and flipped by the select-all icon,
     * so the next tap toggles from the last reported state.
     */
    private boolean mSelect;
    /**
     * Read once when the activity is created and sent with every cart request.
     */
    String live_id = PreferencesUtils.isLiveId() + "";
    String shopId = "";
    /**
     * Comma-joined course ids for checkout, rebuilt by getCourseIds before each order request.
     */
    String course_ids = "";
    @Bind(R.id.tv_shopcart_totalprice)
    TextView mTotalPriceTv;
    @Bind(R.id.tv_shopcart_discount_desc)
    TextView discountDescTv;
    @Bind(R.id.tv_shopcart_submit)
    TextView mSubmitTv;
    @Bind(R.id.recyc_shopcart)
    RecyclerView mRecyclerView;
    @Bind(R.id.iv_shopcart_select_all)
    ImageView selectAllImage;
    @Bind(R.id.tv_shopcart_selectall)
    TextView selectAllTv;
    @Bind(R.id.swipe_refr_shopcart)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.rl_live_empty)
    RelativeLayout mEmptyRl;
    @Bind(R.id.head_layout)
    View headLayout;
    @Bind(R.id.title_tv)
    TextView shopCarTitleTv;
    @Bind(R.id.title_right)
    RelativeLayout titleRightRl;
    private LinearLayoutManager mLayoutManager;
    @Bind(R.id.image)
    ImageView delImgView;
    @Bind(R.id.image_teach)
    ImageView delTeachImgView;


    @Override
    protected int getLayoutId() {
        ToastUtil.setTheme(context);

        return R.layout.activity_shopping_cart;
    }

    @Override
    protected void toStart() {
        //判断角色显示不同的图片
        if(PreferencesUtils.getUserInfo().getRole()==1){
            delTeachImgView.setImageResource(R.mipmap.del_teach);
            delTeachImgView.setVisibility(View.VISIBLE);
        }else {
            delImgView.setImageResource(R.mipmap.del_selected);
            delImgView.setVisibility(View.VISIBLE);
        }
        ToastUtil.setTitleColor(headLayout);
        Log.e("id", "toStart:--live_id--> " + live_id);
        shopCarTitleTv.setText("购物车");
        titleRightRl.setVisibility(View.VISIBLE);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The adapter must exist before setListener, which registers callbacks on it.
        mShopCartAdapter = new ShopCartAdapter(this, mCourses);
        mRecyclerView.setAdapter(mShopCartAdapter);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, R.drawable.live_divider_custom));
        setListener();
        initData();
    }

    private void setListener() {
        //监听全选，总价的变化
        mShopCartAdapter.setShopCartListener(new ShopCartAdapter.ShopCartListener() {
            @Override
            public void selectListenter(boolean isSelect) {
                // Keeps the select-all icon in sync when the user changes selections one row at a
                // time in the adapter.
                mSelect = isSelect;
                Log.e("aa", "selectListenter: " + isSelect);
                if (isSelect) {
                    selectAllImage.setImageResource(R.mipmap.shopcart_selected);
                } else {
                    selectAllImage.setImageResource(R.mipmap.shopcart_unselected);
                }
                // Sums the price strings of the selected courses. For example, prices "19.9" and
                // "30" give 49.9, shown as "合计：￥49.90" with "结算(2)"; when nothing is selected, the
                // "#0.00" pattern gives "0.00".
                float mTotalPrice = 0;
                int mTotalNum = 0;
                DecimalFormat df = new DecimalFormat("#0.00");//格式化小数
                for (int i = 0; i < mCourses.size(); i++) {
                    if (mCourses.get(i).isSelect()) {
                        mTotalPrice += Float.parseFloat(mCourses.get(i).getLive_price());
                        mTotalNum++;
                    }
                }
                mTotalPriceTv.setText("合计：￥" + df.format(mTotalPrice));
                mSubmitTv.setText("结算(" + mTotalNum + ")");
            }

        });
        //adapter中的删除
        mShopCartAdapter.setShopCartDelListener(this);
        //刷新
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Turns the pull-to-refresh spinner off right after the request starts; the
                // progress dialog stays up until onSuccess or onFailed hides it.
                refreshShopCart();
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    //刷新购物车
    private void refreshShopCart() {
        showMyprogressDialog();
        new ShopCartMiddle(this, this).refreshShopCart(live_id, new ShopCart());
    }

    //初始化购物车数据
    private void initData() {
        showMyprogressDialog();
        // Both requests are sent at once and their replies can arrive in either order; onSuccess
        // tells them apart by request code.
        new ShopCartMiddle(this, this).getShopCartDatas(live_id, new ShopCart());
        //获取直播优惠信息
        new ShopCartMiddle(this, this).getDiscount();
    }

    @Override
    public void onSuccess(Object result, int requestCode) {
        // The dialog is hidden on every reply, whichever request it answers.
        hideMyprogressDialog();
        //获取购物车信息
        if (requestCode == 1741) {
            ShopCart bean = (ShopCart) result;
            if (bean.getStatus() == 1) {
                // Replaces the list object, so the adapter only sees the new data through setData
                // below.
                mCourses = bean.getData();
                shopId = bean.getShopId();
                //去掉已经购买的课程
                for(int i=0;i<mCourses.size();i++){
                    if(mCourses.get(i).getIsBuy()==1){
                        mCourses.remove(i);
                        i--;
                    }
                }
                // The empty view is shown but never hidden again here, so a later non-empty reply
                // leaves the list hidden.
                if (mCourses.size() == 0) {
                    mSwipeRefreshLayout.setVisibility(View.GONE);
                    mEmptyRl.setVisibility(View.VISIBLE);
                }
                mShopCartAdapter.setData(mCourses);
                // Totals are reset because the freshly loaded courses are shown unselected until a
                // selection callback recomputes them.
                mTotalPriceTv.setText("合计：￥0.00");
                mSubmitTv.setText("结算(0)");
                Log.e("sc", "onSuccess: ---shopList--->" + bean.getStatus());
            } else {
                mSwipeRefreshLayout.setVisibility(View.GONE);
                mEmptyRl.setVisibility(View.VISIBLE);
            }
        }
        //获取直播优惠信息
        if (requestCode == 1748) {
            try {
                Log.e("sc", "onSuccess: " + result.toString());
                JSONObject obj = new JSONObject(result.toString());
                int status = obj.getInt("status");
                if (status == 1) {
                    String data = obj.getString("data");
                    Log.e("sc", "onSuccess: " + data);
                    // A data value equal to the text "null" is treated as no discount and shown as
                    // a blank.
                    if ("null".equals(data)) {
                        discountDescTv.setText(" ");
                    } else {
                        discountDescTv.setText(data);
                    }
                } else {
                    discountDescTv.setText( " ");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        //订单相关
        if (requestCode == 1743) {
            OrderMessage bean = (OrderMessage) result;
            //创建成功，跳转
            if (bean.getStatus() == 1) {
                bean.getData();
                Log.e("sc", "onSuccess: ----->" + bean.getMsg());
                Intent intent = new Intent(this, LiveOrderActivity.class);
                // selectedlist was set when checkout was tapped, so the order screen receives the
                // courses that were selected at that moment.
                intent.putExtra("orderCourse", (Serializable) selectedlist);
                intent.putExtra("shopId", shopId);
                intent.putExtra("orderMsg", bean);
                startActivity(intent);
            } else {
                Log.e("sc", "onSuccess: -->" + bean.getMsg());
                Toast.makeText(this, bean.getMsg(), Toast.LENGTH_LONG).show();
            }
        }
        //删除课程
        if (requestCode == 1742) {
            Log.e("sc", "onSuccess: ---DEL_LIVE_COURSE-->" + result.toString());
            try {
                String status = (new JSONObject(result.toString())).getString("status");
                if ("1".equals(status)) {
                    // delCourse holds the courses sent in the last delete request, one from a row
                    // or several from the batch.
                    mShopCartAdapter.removeItem(delCourse);
                    Toast.makeText(this, "删除成功！", Toast.LENGTH_LONG).show();
                    // The total is reset only when the cart becomes empty; otherwise the labels
                    // keep the values from before the delete.
                    if (mCourses.size() == 0) {
                        mSwipeRefreshLayout.setVisibility(View.GONE);
                        mEmptyRl.setVisibility(View.VISIBLE);
                        mTotalPriceTv.setText("合计：￥0.0");
                        mSubmitTv.setText("结算(0)");
                    }
                    Log.e("sc", "onSuccess: ----->" + result.toString());
                } else {
                    Toast.makeText(this, "删除失败！", Toast.LENGTH_LONG).show();
                    Log.e("sc", "onSuccess: ----->" + result.toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onFailed(int requestCode) {
        // Only the dialog is hidden; the list, totals and empty view stay as they were.
        hideMyprogressDialog();
        Log.e("sc", "onFailed: ----->" + requestCode);
    }

    @OnClick({R.id.iv_shopcart_select_all, R.id.tv_shopcart_submit, R.id.title_right, R.id.btn_shopcar_see_course})
    public void onClick(View view) {
        switch (view.getId()) {
            //全选全部与否
            case R.id.iv_shopcart_select_all:
                // Writes the new state into every course and then redraws all rows.
                mSelect = !mSelect;
                if (mSelect) {
                    selectAllImage.setImageResource(R.mipmap.shopcart_selected);
                    for (int i = 0; i < mCourses.size(); i++) {
                        mCourses.get(i).setSelect(true);
                    }
                } else {
                    selectAllImage.setImageResource(R.mipmap.shopcart_unselected);
                    for (int i = 0; i < mCourses.size(); i++) {
                        mCourses.get(i).setSelect(false);
                    }
                }
                mShopCartAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_shopcart_submit:
                // The snapshot is kept in the field because the order reply later passes it to
                // LiveOrderActivity.
                selectedlist = getSelectedCourse();
                Log.e("aa", "tv_shopcart_submit: ----" + selectedlist.size());
                if (selectedlist.size() == 0) {
                    UIUtils.showToast(context, "请先选择课程！", Toast.LENGTH_LONG);
                    return;
                }
                // Called only after the empty check above, so getCourseIds always has at least one
                // id to join.
                getCourseIds();
                showMyprogressDialog();
                new ShopCartMiddle(this, this).countLiveOrder(live_id, course_ids, new OrderMessage());
                Log.e("ShopCartMiddle", live_id + "++++" + course_ids);
                break;
            case R.id.title_right:
                // Nothing is deleted and no dialog opens unless at least one course is selected.
                boolean flag = false;
                for (int i = 0; i < mCourses.size(); i++) {
                    if (mCourses.get(i).isSelect()) {
                        flag = true;
                        break;
                    }
                }
                if (!flag) {
                    //提示请先选择课程
                    UIUtils.showToast(context, "请先选择课程！", Toast.LENGTH_LONG);
                    return;
                }
                AlertDialogUtils.getInstance().init(context, "购物车", "您确认要删除所选的课程吗？", new AlertDialogUtils.DialogLestener() {
                    @Override
                    public void ok() {
                        batchDelCourse();
                    }

                    @Override
                    public void cancel() {

                    }
                });
                break;
            //推荐课程
            case R.id.btn_shopcar_see_course:
                Intent intent = new Intent(this, ClassificationMoreActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Written on checkout and read in the order-reply branch of onSuccess.
     */
    List<ShopCart.LiveCourse> selectedlist = new ArrayList<>();

    //获取选中的课程
    private List<ShopCart.LiveCourse> getSelectedCourse() {
        List<ShopCart.LiveCourse> selectedCourse = new ArrayList<>();
        for (int i = 0; i < mCourses.size(); i++) {
            if (mCourses.get(i).isSelect()) {
                selectedCourse.add(mCourses.get(i));
            }
        }
        return selectedCourse;
    }

    //批量删除课程
    List<ShopCart.LiveCourse> delCourse = new ArrayList<>();

    /**
     * Rereads the selection when the user confirms, so it deletes whatever is selected at that
     * moment.
     */
    private void batchDelCourse() {
        String course_ids = "";
        delCourse = getSelectedCourse();
        for (int i = 0; i < delCourse.size(); i++) {
            course_ids += delCourse.get(i).getCourse_id() + ",";
        }
        // Removes the trailing comma: ids 5 and 8 give "5,8,", which becomes "5,8". This needs at
        // least one selected course.
        course_ids = course_ids.substring(0, course_ids.length() - 1);
        showMyprogressDialog();
        new ShopCartMiddle(this, this).delLiveCourse(live_id, course_ids);

    }


    //删除课程
    @Override
    public void delLiveCourse(final int position) {
        AlertDialogUtils.getInstance().init(context, "购物车", "您确认要删除这门课程吗？", new AlertDialogUtils.DialogLestener() {
            @Override
            public void ok() {
                delCourse(position);
            }

            @Override
            public void cancel() {

            }
        });
    }

    private void delCourse(int position) {
        showMyprogressDialog();
        // The position is read from mCourses, so it must still match the adapter's row when the
        // dialog is confirmed.
        new ShopCartMiddle(this, this).delLiveCourse(live_id, mCourses.get(position).getCourse_id());
        // A fresh one-item list, so the delete branch of onSuccess removes only this course.
        delCourse = new ArrayList<>();
        delCourse.add(mCourses.get(position));
    }

    private void getCourseIds() {
        course_ids = "";
        for (int i = 0; i < selectedlist.size(); i++) {
            course_ids += selectedlist.get(i).getCourse_id() + ",";
            Log.e("sc", "countMoney:--id-- " + course_ids);
        }
        // For a selection with ids 3 and 7, the loop builds "3,7," and this trims it to "3,7".
        course_ids = course_ids.substring(0, course_ids.length() - 1);
    }
}
