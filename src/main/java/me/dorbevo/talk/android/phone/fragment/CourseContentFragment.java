/*
 * Lists a course's episodes on a playback screen and tells the host DemandPlayAcvity which one to
 * play. onCreate takes a DianPlayBean from the arguments. setData builds one row per course, tags
 * each row with its index and starts playing the first unlocked course. Tapping an unlocked row
 * moves the play flag to that course and plays it. Tapping a locked row restarts the host's intent
 * with that course's id. changePllayState repaints every row from the stored play flags, and each
 * getActivity() cast requires the host to be a DemandPlayAcvity.
 */
package me.dorbevo.talk.android.phone.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.BRIMELOR.base.engine.BaseActivityIF;

import java.util.ArrayList;
import java.util.List;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.activity.DemandPlayAcvity;
import me.dorbevo.talk.android.phone.bean.DianPlayBean;
import me.dorbevo.talk.android.phone.utils.PreferencesUtils;

public class CourseContentFragment extends Fragment implements View.OnClickListener, BaseActivityIF {
    @Bind(R.id.ll_course_content)
    LinearLayout llCourseContent;
    @Bind(R.id.tv_num)
    TextView tv_num;
    @Bind(R.id.tv_tis)
    TextView tv_tis;
    @Bind(R.id.ll_hint)
    LinearLayout ll_hint;
    private List<View> list = new ArrayList<>();
    private DianPlayBean playBean;
    /**
     * Course list shared by setData, onClick and changePllayState, which all index it by row
     * position.
     */
    private DianPlayBean.DataBean.CourseContentBean course_content;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must carry a DianPlayBean under "bean", otherwise the next line throws
        // NullPointerException.
        playBean = (DianPlayBean) getArguments().getSerializable("bean");
        course_content = playBean.getData().getCourse_content();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null root means the layout's root element gets no parent layout params.
        View view = inflater.inflate(R.layout.fragment_content_details, null);
        // Binding must come before setData, which reads the bound fields.
        ButterKnife.bind(this, view);
        setData();
        return view;
    }

    private void setData() {
        // Users with role 1 do not see the hint row.
        if (PreferencesUtils.getUserInfo().getRole() == 1) {
            ll_hint.setVisibility(View.GONE);
        }
        tv_tis.setText(playBean.getData().getCourse_introduce().getMsg());
        for (int i = 0; i < course_content.getCourses().size(); i++) {
            View view = View.inflate(getActivity(), R.layout.layout_course_content, null);
            // The tag is the course index; rows are appended in order, so child j of
            // llCourseContent always matches course j.
            view.setTag(i);
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_play);
            ImageView iv_isfree = (ImageView) view.findViewById(R.id.iv_isfree);
            TextView tv_detail = (TextView) view.findViewById(R.id.tv_detail);
            TextView tv_buy = (TextView) view.findViewById(R.id.tv_buy);
            tv_detail.setText(course_content.getCourses().get(i).getName());
            // Shows the course's apply count after a fixed label.
            tv_buy.setText("已学习：" + course_content.getCourses().get(i).getApply_num());
            // is_lock 0 gets a play icon coloured by role; any other value gets the suotou image.
            if (course_content.getCourses().get(i).getIs_lock() == 0) {
                if (PreferencesUtils.getUserInfo().getRole() == 1) {
                    imageView.setImageResource(R.mipmap.play_blue);
                } else {
                    imageView.setImageResource(R.mipmap.play_green);
                }
            } else {
                imageView.setImageResource(R.mipmap.suotou);
            }
            // equals is called on the value, so a null isfree throws; "1" hides the iv_isfree
            // badge, anything else shows it.
            if (course_content.getCourses().get(i).getIsfree().equals("1")) {
                iv_isfree.setVisibility(View.GONE);
            } else {
                iv_isfree.setVisibility(View.VISIBLE);
            }
            view.setOnClickListener(this);
            llCourseContent.addView(view);
        }
        // start playing the first unlocked course
        for (int i = 0; i < course_content.getCourses().size(); i++) {
            // Only the first course with is_lock 0 is marked playing and played, then break ends
            // the loop; if none is unlocked nothing starts.
            if (course_content.getCourses().get(i).getIs_lock() == 0) {
                course_content.getCourses().get(i).setPlay(true);
                ((DemandPlayAcvity) getActivity()).playVideo(course_content.getCourses().get(i).getId(), course_content.getCourses().get(i).getCcid());
                // Child i is this course's row, so its icon and title switch to the playing style.
                View view = llCourseContent.getChildAt(i);
                ImageView imageView = (ImageView) view.findViewById(R.id.iv_play);
                TextView tv_detail = (TextView) view.findViewById(R.id.tv_detail);
                if (PreferencesUtils.getUserInfo().getRole() == 1) {
                    imageView.setImageResource(R.mipmap.bofang_blue);
                    tv_detail.setTextColor(Color.parseColor("#3bade5"));
                } else {
                    imageView.setImageResource(R.mipmap.bofang);
                    tv_detail.setTextColor(Color.parseColor("#9ed04b"));
                }
                break;
            }
        }
        // Compares the loaded course count with the host's getNum(); for example 3 courses against
        // 5 shows the updating banner, while 5 against 5 shows "------5集全------".
        if (course_content.getCourses().size() < ((DemandPlayAcvity) getActivity()).getNum()) {
            tv_num.setText("------内容更新中------");
        } else {
            tv_num.setText("------" + ((DemandPlayAcvity) getActivity()).getNum() + "集全------");
        }


    }

    /**
     * Per row: a locked course shows suotou; an unlocked one that is not playing gets the role's
     * play icon and black title; the playing one gets the play icon when isplay is true and the
     * bofang icon when it is false, with a role-coloured title either way.
     */
    public void changePllayState(boolean isplay) {
        for (int j = 0; j < llCourseContent.getChildCount(); j++) {
            View view = llCourseContent.getChildAt(j);
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_play);
            TextView tv_detail = (TextView) view.findViewById(R.id.tv_detail);
            // Index j reads the course list through the row-to-course match that setData sets up.
            if (course_content.getCourses().get(j).getIs_lock() == 0) {
                if (course_content.getCourses().get(j).isPlay()) {
                    if (isplay) {
                        if (PreferencesUtils.getUserInfo().getRole() == 1) {
                            imageView.setImageResource(R.mipmap.play_blue);
                            tv_detail.setTextColor(Color.parseColor("#3bade5"));
                        } else {
                            imageView.setImageResource(R.mipmap.play_green);
                            tv_detail.setTextColor(Color.parseColor("#9ed04b"));
                        }

                    } else {
                        if (PreferencesUtils.getUserInfo().getRole() == 1) {
                            imageView.setImageResource(R.mipmap.bofang_blue);
                            tv_detail.setTextColor(Color.parseColor("#3bade5"));
                        } else {
                            imageView.setImageResource(R.mipmap.bofang);
                            tv_detail.setTextColor(Color.parseColor("#9ed04b"));
                        }

                    }

                } else {
                    if (PreferencesUtils.getUserInfo().getRole() == 1) {
                        imageView.setImageResource(R.mipmap.play_blue);
                    } else {
                        imageView.setImageResource(R.mipmap.play_green);
                    }
                    tv_detail.setTextColor(Color.parseColor("#000000"));
                }

            } else {
                imageView.setImageResource(R.mipmap.suotou);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The tag set in setData is an Integer, unboxed here to the course index.
        int i = (int) v.getTag();
        if (course_content.getCourses().get(i).getIs_lock() == 0) {
            // Sets the play flag on the tapped course and clears it on every other unlocked
            // course; locked courses keep their flag. The host then plays the tapped course.
            for (int j = 0; j < llCourseContent.getChildCount(); j++) {
                View view = llCourseContent.getChildAt(j);
                ImageView imageView = (ImageView) view.findViewById(R.id.iv_play);
                TextView tv_detail = (TextView) view.findViewById(R.id.tv_detail);
                if (course_content.getCourses().get(j).getIs_lock() == 0) {
                    if (i == j) {
                        course_content.getCourses().get(j).setPlay(true);
                    } else {
                        course_content.getCourses().get(j).setPlay(false);
                    }
                }
            }
            ((DemandPlayAcvity) getActivity()).playVideo(course_content.getCourses().get(i).getId(), course_content.getCourses().get(i).getCcid());
        } else {
            // Locked course: the host's own intent is reused, given course_id and started again.
            Intent intent = ((DemandPlayAcvity) getActivity()).getIntent();
            intent.putExtra("course_id", course_content.getCourses().get(i).getId());
            startActivity(intent);
        }

    }

    @Override
    public void successFromMid(Object... obj) {

    }

    @Override
    public void failedFrom(Object... obj) {

    }

    @Override
    public void onSuccess(Object result, int requestCode) {

    }

    @Override
    public void onFailed(int requestCode) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view hierarchy is gone.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.ll_hint)
    public void onViewClicked() {
        ((DemandPlayAcvity) getActivity()).showHint();
    }
}
