/*
 * Drives a ListView with three row kinds: position 0 is a header with an ad banner, category
 * shortcuts and a horizontal list area; position 1 is a fixed section header; every later position
 * shows one entry of zbygList, offset by 2. The constructor stores the caller's lists and builds
 * the banner's image URLs once. Each bind reads the user's role from PreferencesUtils to pick
 * colors. An entry's button runs a login and profile check, then sends an add-to-cart request
 * through GetBroadcastAddCarMiddle and reports success to the AddClickListener. The header holder
 * is also passed to the OnHorizontallListListener on each bind of position 0.
 */
package me.dorbevo.talk.android.phone.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.BRIMELOR.base.BaseBean;
import com.BRIMELOR.base.engine.BaseActivityIF;
import com.BRIMELOR.utils.UIUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.activity.AloneCourseActivity;
import me.dorbevo.talk.android.phone.activity.ClassificationMoreActivity;
import me.dorbevo.talk.android.phone.activity.CourseDetailActivity;
import me.dorbevo.talk.android.phone.activity.MyBuyCourseActivity;
import me.dorbevo.talk.android.phone.activity.SkipWebView;
import me.dorbevo.talk.android.phone.bean.GetADVsBean;
import me.dorbevo.talk.android.phone.bean.GetMyClassTableBean;
import me.dorbevo.talk.android.phone.bean.GetTypeBean;
import me.dorbevo.talk.android.phone.bean.GetZBYGBean;
import me.dorbevo.talk.android.phone.fragment.LiveFragment2;
import me.dorbevo.talk.android.phone.middle.GetBroadcastAddCarMiddle;
import me.dorbevo.talk.android.phone.utils.DialogUtils;
import me.dorbevo.talk.android.phone.utils.PicassoImageLoader;
import me.dorbevo.talk.android.phone.utils.PreferencesUtils;
import me.dorbevo.talk.android.phone.utils.ScreenUtil;
import me.dorbevo.talk.android.phone.utils.UserUtil;
import me.dorbevo.talk.android.phone.view.CircleImageView;
import me.dorbevo.talk.android.phone.view.HorizontalListView;

public class MyZZYGClassListAdapter extends BaseAdapter {

    private static final String TAG = MyZZYGClassListAdapter.class.getSimpleName();
    private Context context;
    /**
     * Entries shown from position 2 onward; entry i is drawn at position i + 2.
     */
    private List<GetZBYGBean.ListEntity> zbygList;
    /**
     * Read on every banner click, indexed by the banner page number, so a page only opens
     * something when advList has an entry at that index.
     */
    private List<GetADVsBean.ListEntity> advList;
    /**
     * Banner image URLs, filled once in the constructor; later changes to advList do not reach
     * this list.
     */
    private List<String> images = new ArrayList<>();
    /**
     * Only the first four entries fill the category slots; a fifth entry only relabels the last
     * slot.
     */
    private List<GetTypeBean.ListEntity> typeList;

    private List<GetMyClassTableBean.DataEntity> myClassTableList;
    private int tablewidth;
    /**
     * Told about a successful add-to-cart, with the entry's image view and its index in zbygList.
     */
    private AddClickListener mListener;

    /**
     * The lists are stored as given, not copied, so later changes by the caller show up on the
     * next bind; advList must not be null because the loop below walks it.
     */
    public MyZZYGClassListAdapter(Context context, List<GetZBYGBean.ListEntity> zbygList, List<GetADVsBean.ListEntity> advList, List<GetTypeBean.ListEntity> typeList, List<GetMyClassTableBean.DataEntity> myClassTableList) {
        super();
        this.context = context;
        this.zbygList = zbygList;
        this.advList = advList;
        this.typeList = typeList;
        this.myClassTableList = myClassTableList;
        this.tablewidth = 0;
        for (GetADVsBean.ListEntity l : advList) {
            images.add(l.live_adv_img);
        }

        // With no ads, two copies of one fixed URL are added so the banner still has pages;
        // clicking them opens nothing, because the size check in the click handler fails against
        // the empty advList.
        if (images.size() == 0) {
            images.add("http://img2.imgtn.bdimg.com/it/u=819201812,35533070&fm=214&gp=0.jpg");
            images.add("http://img2.imgtn.bdimg.com/it/u=819201812,35533070&fm=214&gp=0.jpg");
        }
    }

    @Override
    public int getCount() {
        // Two header rows plus one row per entry; for example, 5 entries give 7 rows, and
        // positions 2 to 6 map to indices 0 to 4.
        return zbygList.size() + 2;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the three values getItemViewType returns (0, 1, 2), so the ListView recycles
        // each kind separately and a convertView always has the layout of its own kind.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) //start
            return 0;
        else if (position == 1)
            return 1;
        else
            return 2;

    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Called with the header holder on every bind of position 0, whether the view is new or
     * recycled; setting it after that bind has no effect until the header is bound again.
     */
    private OnHorizontallListListener onHorizontallListListener;

    public void setOnHorizontallListListener(OnHorizontallListListener onHorizontallListListener) {
        this.onHorizontallListListener = onHorizontallListListener;

    }

    /**
     * Chooses a layout from the row kind; only the header and entry rows reuse convertView through
     * tagged holders.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        int type = getItemViewType(position);
        if (type == 0) {
            ViewHolder1 viewHolder1;
            if (convertView == null) {
                // All banner and category setup below runs only when the header is first inflated,
                // so a recycled header keeps its earlier banner images and category labels.
                convertView = View.inflate(context, R.layout.item_list_go_lesson_1, null);
                viewHolder1 = new ViewHolder1(convertView);

                ViewGroup.LayoutParams layoutParam = viewHolder1.horizontalListView.getLayoutParams();
                layoutParam.width = ViewGroup.LayoutParams.MATCH_PARENT;
                // Sizes the horizontal list from the screen width; for example, with a 1080 px
                // screen and 30 dp equal to 90 px, (1080 - 90) / 2 * 0.549 is about 271, and
                // adding 90 gives 361.
                layoutParam.height = (int) ((ScreenUtil.getScreenWidth(context) - ScreenUtil.dp2px(30, context)) / 2 * 0.549) + ScreenUtil.dp2px(30, context);
                viewHolder1.horizontalListView.setLayoutParams(layoutParam);
                viewHolder1.horizontalListView.setSelected(true);
                ViewGroup.LayoutParams layoutParams = viewHolder1.banner.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                // The 20 is subtracted as pixels, not converted from dp; with a 1080 px screen,
                // (1080 - 20) * 0.416 = 440.96, which truncates to 440.
                layoutParams.height = (int) ((ScreenUtil.getScreenWidth(context) - 20) * 0.416);
                viewHolder1.banner.setLayoutParams(layoutParams);
                viewHolder1.banner.setImageLoader(new PicassoImageLoader());
                viewHolder1.banner.setImages(images);
                viewHolder1.banner.setBannerAnimation(Transformer.Default);
                viewHolder1.banner.isAutoPlay(true);
                // Each banner page stays for 2000 ms before autoplay moves on.
                viewHolder1.banner.setDelayTime(2000);
                viewHolder1.banner.setIndicatorGravity(6);
                viewHolder1.banner.start();
                viewHolder1.banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // The page index is checked against advList, not images, because images
                        // may hold the two fixed entries that have no matching ad.
                        if (advList.size() > position && advList.get(position) != null) {
                            if (advList.get(position).live_adv_link != null && !advList.get(position).live_adv_link.equals("")) {
                                // Type 0 opens a course detail screen and treats the link as an
                                // integer course id; any other type opens a web view with the link
                                // as its url and passes the type along.
                                if (Integer.valueOf(advList.get(position).live_adv_type) == 0) {
                                    Intent intent = new Intent(context, CourseDetailActivity.class);
                                    intent.putExtra("course_id", Integer.valueOf(advList.get(position).live_adv_link));
                                    context.startActivity(intent);
                                } else {
                                    Intent intent = new Intent(context, SkipWebView.class);
                                    intent.putExtra("url", advList.get(position).live_adv_link);
                                    intent.putExtra("type", Integer.valueOf(advList.get(position).live_adv_type));
                                    context.startActivity(intent);
                                }
                            }
                        }
                    }
                });

                // Every child of llLanmu shares one listener type, which decides what to open from
                // the clicked view's id.
                for (int i = 0; i < viewHolder1.llLanmu.getChildCount(); i++) {
                    viewHolder1.llLanmu.getChildAt(i).setOnClickListener(new MyLanMuOnClickListener());
                }


                // Entries 0 to 3 each set an icon and name in slots 1 to 4; entry 4 only sets slot
                // 5's label to "更多", and entries past 4 are ignored.
                for (int i = 0; i < typeList.size(); i++) {
                    if (i == 0) {
                        Picasso.with(context).load(typeList.get(i).type_Icon)
                                .placeholder(R.mipmap.phtho).error(R.mipmap.phtho)
                                .into(viewHolder1.ivClass1);
                        viewHolder1.tvClass1.setText(typeList.get(i).type_name);
                    } else if (i == 1) {
                        Picasso.with(context).load(typeList.get(i).type_Icon)
                                .placeholder(R.mipmap.phtho).error(R.mipmap.phtho)
                                .into(viewHolder1.ivClass2);
                        viewHolder1.tvClass2.setText(typeList.get(i).type_name);
                    } else if (i == 2) {
                        Picasso.with(context).load(typeList.get(i).type_Icon)
                                .placeholder(R.mipmap.phtho).error(R.mipmap.phtho)
                                .into(viewHolder1.ivClass3);
                        viewHolder1.tvClass3.setText(typeList.get(i).type_name);
                    } else if (i == 3) {
                        Picasso.with(context).load(typeList.get(i).type_Icon)
                                .placeholder(R.mipmap.phtho).error(R.mipmap.phtho)
                                .into(viewHolder1.ivClass4);
                        viewHolder1.tvClass4.setText(typeList.get(i).type_name);
                    } else if (i == 4) {
                        viewHolder1.tvClass5.setText("更多");
                    }
                }
                // The holder is stored on the view so a recycled header skips the findViewById
                // calls.
                convertView.setTag(viewHolder1);
            } else viewHolder1 = (ViewHolder1) convertView.getTag();

            // Set on every bind, outside the inflate branch, so it applies to new and recycled
            // headers alike.
            viewHolder1.llAllClass.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击跳转到所有课程

                    Intent intent = new Intent(context, MyBuyCourseActivity.class);
                    intent.putExtra("hp_flag", "1");
                    context.startActivity(intent);

                }
            });
            // Hands out the header holder, whose horizontalListView and ll_my_class fields are
            // public, so the caller can fill them.
            if (onHorizontallListListener != null)
                onHorizontallListListener.onHorizontallList(viewHolder1);

            // Runs on every bind, so a change of role shows up the next time the header is drawn.
            if (PreferencesUtils.getUserInfo().getRole() == 1) {
                viewHolder1.view_my.setBackgroundColor(Color.parseColor("#3bade5"));
                viewHolder1.view_wei.setBackgroundColor(Color.parseColor("#3bade5"));
            } else {
                viewHolder1.view_my.setBackgroundColor(Color.parseColor("#9ED04D"));
                viewHolder1.view_wei.setBackgroundColor(Color.parseColor("#9ED04D"));
            }

        } else if (type == 1) {

            // Inflated anew on every call, ignoring convertView, so this row never reuses a view.
            convertView = View.inflate(context, R.layout.item_zzyg, null);

            if (PreferencesUtils.getUserInfo().getRole() == 1) {
                convertView.findViewById(R.id.view_zb).setBackgroundColor(Color.parseColor("#3bade5"));
            } else {
                convertView.findViewById(R.id.view_zb).setBackgroundColor(Color.parseColor("#9ED04D"));
            }

        } else {

            // Converts the list position into an index into zbygList; for example, position 2
            // becomes index 0.
            final int pos = position - 2;
            ViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.my_schedule_item, null);
                holder = new ViewHolder();
                holder.tvStateClass = (TextView) convertView.findViewById(R.id.tv_state_class);
                holder.tvLivePrice = (TextView) convertView.findViewById(R.id.tv_live_price);
                holder.tvLiveSignBegin = (TextView) convertView.findViewById(R.id.tv_live_sign_begin);
                holder.tvLiveTeacherImg = (CircleImageView) convertView.findViewById(R.id.tv_live_teacher_img);
                holder.tvLiveTeacherName = (TextView) convertView.findViewById(R.id.tv_live_teacher_name);
                holder.tvLiveTitle = (TextView) convertView.findViewById(R.id.tv_live_title);
                holder.ivLiveImg_path = (RoundedImageView) convertView.findViewById(R.id.iv_LiveImg_path);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            Picasso.with(context).load(zbygList.get(pos).live_teacher_img)
                    .placeholder(R.mipmap.phtho).error(R.mipmap.phtho)
                    .into(holder.tvLiveTeacherImg);

            holder.tvLivePrice.setText("￥" + zbygList.get(pos).live_price);

            // SimpleDateFormat.format accepts a Date or a Number of milliseconds since the epoch;
            // any other type makes it throw IllegalArgumentException.
            holder.tvLiveSignBegin.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(zbygList.get(pos).live_course_begin));

            holder.tvLiveTeacherName.setText(zbygList.get(pos).live_teacher_name);
            holder.tvLiveTitle.setText(zbygList.get(pos).live_title);

            Picasso.with(context).load(zbygList.get(pos).live_img_path)
                    .placeholder(R.mipmap.pic_no).error(R.mipmap.pic_no)
                    .into(holder.ivLiveImg_path);

            // The label is reset on every bind because a recycled row may come from another entry.
            holder.tvStateClass.setClickable(true);
            holder.tvStateClass.setText("加入购物车");

            // 设置直播的状态
            if (PreferencesUtils.getUserInfo().getRole() == 2) {
                holder.tvStateClass.setTextColor(UIUtils.getResources().getColor(
                        R.color.student_title_bg));
                holder.tvStateClass.setBackgroundResource(R.drawable.button_live_state_no);
            } else if (PreferencesUtils.getUserInfo().getRole() == 1) {
                holder.tvStateClass.setTextColor(UIUtils.getResources().getColor(R.color.title_blue));
                holder.tvStateClass.setBackgroundResource(R.drawable.button_live_state_teacher);
            }

            // The holder and pos are captured in final variables so the anonymous click and
            // response handlers can use them after getView returns.
            final ViewHolder finalHolder = holder;
            holder.tvStateClass.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Not logged in shows the login dialog. An incomplete profile shows the
                    // message dialog. Otherwise a progress dialog opens and the request is sent.
                    if (UserUtil.isLogin()) {


                        // A role 2 user must have the class setting filled, and any user must have
                        // the school filled; either value being "请补充" blocks the request.
                        if ((PreferencesUtils.getUserInfo().getRole() == 2 && PreferencesUtils.isTrueClass().equals("请补充")) || PreferencesUtils.isSchool().equals("请补充")) {
                            DialogUtils.showMsgDialog(context);
                        } else {
                            DialogUtils.showMyprogressDialog(context, false);
                            // Only onSuccess and onFailed react; both close and clear the progress
                            // dialog, so the dialog is dismissed whether the request succeeds or
                            // fails.
                            GetBroadcastAddCarMiddle addCarMiddle = new GetBroadcastAddCarMiddle(new BaseActivityIF() {
                                @Override
                                public void successFromMid(Object... objects) {

                                }

                                @Override
                                public void failedFrom(Object... objects) {

                                }

                                @Override
                                public void onSuccess(Object o, int i) {
                                    BaseBean baseBean = (BaseBean) o;
                                    // Status 1 notifies mListener; any other status shows the
                                    // server's message. A null response only closes the dialog.
                                    if (baseBean != null && baseBean.getStatus() == 1) {
                                        if (mListener != null) {
                                            mListener.add(finalHolder.ivLiveImg_path, pos);
                                        }
                                    } else if (baseBean != null) {
                                        Toast.makeText(context, baseBean.getMsg(), Toast.LENGTH_LONG).show();
                                    }
                                    DialogUtils.hideMyprogressDialog(context);
                                    DialogUtils.cleanMyprogressDialog();
                                }

                                @Override
                                public void onFailed(int i) {
                                    DialogUtils.hideMyprogressDialog(context);
                                    DialogUtils.cleanMyprogressDialog();
                                }
                            }, context);

                            // The request sends the value from PreferencesUtils.isLiveId()
                            // together with the course_id of the tapped entry.
                            addCarMiddle.setAddCar(PreferencesUtils.isLiveId(), zbygList.get(pos).course_id);
                        }
                    } else {
                        DialogUtils.showLoginDialog(context);
                    }
                }
            });
        }
        return convertView;
    }


    /**
     * Holds the header row's views, found once at inflate time; horizontalListView and ll_my_class
     * are public so an OnHorizontallListListener can reach them.
     */
    public static class ViewHolder1 {

        public HorizontalListView horizontalListView;
        Banner banner;
        TextView tvClass5;
        ImageView ivClass5;
        TextView tvClass4;
        ImageView ivClass4;
        TextView tvClass3;
        ImageView ivClass3;
        TextView tvClass2;
        ImageView ivClass2;
        TextView tvClass1;
        ImageView ivClass1;
        LinearLayout llLanmu;
        public LinearLayout ll_my_class;
        TextView tvAllClass;
        LinearLayout llAllClass;
        View view_my;
        View view_wei;


        public ViewHolder1(View view) {
            horizontalListView = (HorizontalListView) view.findViewById(R.id.horizontalListView);
            banner = (Banner) view.findViewById(R.id.banner);
            tvClass5 = (TextView) view.findViewById(R.id.tv_class_5);
            ivClass5 = (ImageView) view.findViewById(R.id.iv_class_5);
            tvClass4 = (TextView) view.findViewById(R.id.tv_class_4);
            ivClass4 = (ImageView) view.findViewById(R.id.iv_class_4);
            tvClass3 = (TextView) view.findViewById(R.id.tv_class_3);
            ivClass3 = (ImageView) view.findViewById(R.id.iv_class_3);
            tvClass2 = (TextView) view.findViewById(R.id.tv_class_2);
            ivClass2 = (ImageView) view.findViewById(R.id.iv_class_2);
            tvClass1 = (TextView) view.findViewById(R.id.tv_class_1);
            ivClass1 = (ImageView) view.findViewById(R.id.iv_class_1);
            llLanmu = (LinearLayout) view.findViewById(R.id.ll_lanmu);
            ll_my_class = (LinearLayout) view.findViewById(R.id.ll_my_class);
            tvAllClass = (TextView) view.findViewById(R.id.tv_allClass);
            llAllClass = (LinearLayout) view.findViewById(R.id.ll_allMyClass);
            view_my = view.findViewById(R.id.view_my);
            view_wei = view.findViewById(R.id.view_wei);
        }

    }

    /**
     * Slots 1 to 4 open AloneCourseActivity with the matching typeList entry's name and type_id,
     * and the grade id read from LiveFragment2 at click time. The size checks skip slots with no
     * entry, and ll_more always opens ClassificationMoreActivity.
     */
    class MyLanMuOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_kemu_1:
                    if (typeList.size() >= 1) {
                        Intent intent1 = new Intent(context, AloneCourseActivity.class);
                        intent1.putExtra("name", typeList.get(0).type_name);
                        intent1.putExtra("type_id", typeList.get(0).type_id);
                        intent1.putExtra("nj", LiveFragment2.grade_id);
                        context.startActivity(intent1);
                    }
                    break;
                case R.id.ll_kemu_2:
                    if (typeList.size() >= 2) {
                        Intent intent2 = new Intent(context, AloneCourseActivity.class);
                        intent2.putExtra("name", typeList.get(1).type_name);
                        intent2.putExtra("type_id", typeList.get(1).type_id);
                        intent2.putExtra("nj", LiveFragment2.grade_id);
                        context.startActivity(intent2);
                    }
                    break;
                case R.id.ll_kemu_3:
                    if (typeList.size() >= 3) {
                        Intent intent3 = new Intent(context, AloneCourseActivity.class);
                        intent3.putExtra("name", typeList.get(2).type_name);
                        intent3.putExtra("type_id", typeList.get(2).type_id);
                        intent3.putExtra("nj", LiveFragment2.grade_id);
                        context.startActivity(intent3);
                    }
                    break;
                case R.id.ll_kemu_4:
                    if (typeList.size() >= 4) {
                        Intent intent4 = new Intent(context, AloneCourseActivity.class);
                        intent4.putExtra("name", typeList.get(3).type_name);
                        intent4.putExtra("type_id", typeList.get(3).type_id);
                        intent4.putExtra("nj", LiveFragment2.grade_id);
                        context.startActivity(intent4);
                    }
                    break;
                case R.id.ll_more:
                    Intent intent = new Intent(context, ClassificationMoreActivity.class);
                    context.startActivity(intent);
                    break;
            }
        }

    }

    /**
     * Receives the header holder each time position 0 is bound.
     */
    public interface OnHorizontallListListener {
        void onHorizontallList(ViewHolder1 viewHolder1);
    }

    /**
     * Holds one entry row's views so a recycled row skips the findViewById lookups.
     */
    static class ViewHolder {
        TextView tvStateClass;
        TextView tvLivePrice;
        TextView tvLiveSignBegin;
        CircleImageView tvLiveTeacherImg;
        TextView tvLiveTeacherName;
        TextView tvLiveTitle;
        RoundedImageView ivLiveImg_path;
    }

    /**
     * The position passed is the index into zbygList, already offset by 2 from the list row.
     */
    public interface AddClickListener {
        void add(View view, int position);
    }

    /**
     * Read when an add-to-cart response arrives, so it can be set any time before then; with no
     * listener set, a successful add only closes the dialog.
     */
    public void setListener(AddClickListener listener) {
        mListener = listener;
    }

}
