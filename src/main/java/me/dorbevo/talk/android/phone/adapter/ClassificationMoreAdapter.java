/*
 * Lists live courses in a ListView and lets the user add one to a cart. getView reuses rows
 * through a ViewHolder kept in the view tag, resets the cart button's label and role-based style,
 * and fills in the image, teacher, title, start time and price from the item. Tapping the button
 * checks login and profile fields, shows a progress dialog, then calls
 * GetBroadcastAddCarMiddle.setAddCar with the stored live id and the item's course id. On a status
 * of 1, the AddClickListener set through setListener receives the row's cover image and its
 * position.
 */
package me.dorbevo.talk.android.phone.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.BRIMELOR.base.BaseBean;
import com.BRIMELOR.base.engine.BaseActivityIF;
import com.BRIMELOR.utils.UIUtils;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.bean.ClassificationCourseBean;
import me.dorbevo.talk.android.phone.middle.GetBroadcastAddCarMiddle;
import me.dorbevo.talk.android.phone.utils.DialogUtils;
import me.dorbevo.talk.android.phone.utils.PreferencesUtils;
import me.dorbevo.talk.android.phone.utils.UserUtil;

public class ClassificationMoreAdapter extends BaseAdapter {
    Context context;
    private ArrayList<ClassificationCourseBean.DataEntity> list;
    private AddClickListener mListener;
    private ImageView animationImage;
    public ClassificationMoreAdapter(Context context, ArrayList<ClassificationCourseBean.DataEntity> list) {
        this.list=list;
        this.context = context;
    }
    @Override
    public int getCount() {
        return list.size();
    }
    @Override
    public Object getItem(int position) {
        return list.get(position);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // The first use of a row inflates the layout and looks up its views once. Recycled rows
        // fetch the same holder from the tag, so that tag must always be a ViewHolder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.my_schedule_item_more, null);
            holder.tv_my_schedule_time = (TextView) convertView.findViewById(R.id.tv_my_schedule_time);
            holder.tv_my_schedule_name = (TextView) convertView.findViewById(R.id.tv_my_schedule_name);
            holder.tv_live_schedule_money= (TextView) convertView.findViewById(R.id.tv_live_schedule_money);
            holder.lv_img_headIV = (ImageView) convertView.findViewById(R.id.lv_img_headIV);
            holder.lv_brn_state = (TextView) convertView.findViewById(R.id.lv_brn_state);
            holder.live_teacher_img = (ImageView) convertView.findViewById(R.id.live_teacher_img);
            holder.live_teacher_name= (TextView) convertView.findViewById(R.id.live_teacher_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Date date =new Date();
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String enddate = sdf.format(date);
        String status = list.get(position).getLive_course_begin();
        // A recycled row may have shown any position, so clickability and the label are set again
        // on every bind.
        holder.lv_brn_state.setClickable(true);
        holder.lv_brn_state.setText("加入购物车");
        // Role 1 gets the teacher text colour and background, and any other role gets the student
        // pair.
        if (PreferencesUtils.getUserInfo().getRole()==1){
            holder.lv_brn_state.setTextColor(UIUtils.getResources().getColor(R.color.title_blue));
            holder.lv_brn_state.setBackgroundResource(R.drawable.button_live_state_teacher);
        }else {
            holder.lv_brn_state.setTextColor(UIUtils.getResources().getColor(R.color.student_title_bg));
            holder.lv_brn_state.setBackgroundResource(R.drawable.button_live_state_no);
        }
        final ViewHolder finalHolder = holder;
        holder.lv_brn_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user who is not logged in gets the login dialog and no request is sent.
                if (UserUtil.isLogin()){
                    // Because && binds tighter than ||, the info dialog shows when a role-2 user's
                    // class value is "请补充", or when the school value is "请补充" for any role; in
                    // every other case the request goes ahead.
                    if (PreferencesUtils.getUserInfo().getRole() == 2 && PreferencesUtils.isTrueClass().equals("请补充")||PreferencesUtils.isSchool().equals("请补充")){
                        DialogUtils.showMsgDialog(context);
                    }else {
                        // Both onSuccess and onFailed hide and then clear this dialog.
                        DialogUtils.showMyprogressDialog(context,false);
                        new GetBroadcastAddCarMiddle(new BaseActivityIF() {
                            @Override
                            public void successFromMid(Object... obj) {

                            }

                            @Override
                            public void failedFrom(Object... obj) {

                            }

                            @Override
                            public void onSuccess(Object data, int which) {
                                BaseBean baseBean = (BaseBean) data;
                                if (baseBean!=null&&baseBean.getStatus()==1){
                                    if (mListener != null) {
                                        mListener.add(finalHolder.lv_img_headIV, position);
                                    }

                                }else if (baseBean != null) {
                                    Toast.makeText(context,baseBean.getMsg(),Toast.LENGTH_LONG).show();
                                }
                                DialogUtils.hideMyprogressDialog(context);
                                DialogUtils.cleanMyprogressDialog();
                            }

                            @Override
                            public void onFailed(int which) {
                                DialogUtils.hideMyprogressDialog(context);
                                DialogUtils.cleanMyprogressDialog();
                            }
                        }, context).setAddCar(PreferencesUtils.isLiveId(),list.get(position).getCourse_id());
                    }
                }else {
                    DialogUtils.showLoginDialog(context);
                }
            }
        });

        // Placeholder and error images keep a recycled row from showing another item's picture
        // while loading or after a failed load.
        Picasso.with(context).load(list.get(position).getLive_img_path()).placeholder(R.mipmap.pic_no).error(R.mipmap.pic_no).into(holder.lv_img_headIV);
        Picasso.with(context).load(list.get(position).getLive_teacher_img()).placeholder(R.mipmap.phtho).error(R.mipmap.phtho).into(holder.live_teacher_img);
        // Drops the last three characters of the start time; for example, a 19-character value is
        // shown as its first 16 characters. The value needs at least three characters, or
        // substring throws.
        holder.tv_my_schedule_time.setText(list.get(position).getLive_course_begin().substring(0,list.get(position).getLive_course_begin().length()-3));
        holder.live_teacher_name.setText(list.get(position).getLive_teacher_name());
        holder.tv_my_schedule_name.setText(list.get(position).getLive_title());
        // The price is shown after a "￥" prefix exactly as the getter returns it.
        holder.tv_live_schedule_money.setText("￥"+list.get(position).getLive_price());
        return convertView;
    }

    public void setListener(AddClickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Called after a successful add, with the row's cover ImageView and the item's position.
     */
    public interface AddClickListener {
        void add(View view, int position);
    }
    class ViewHolder{
        TextView tv_my_schedule_time;
        TextView live_teacher_name;
        TextView tv_my_schedule_name;
        TextView tv_live_schedule_money;
        TextView lv_brn_state;
        ImageView lv_img_headIV;
        ImageView live_teacher_img;

    }
}
