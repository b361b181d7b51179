/*
 * Shows a course introduction: title, message, purchase count, tag labels, one card per teacher
 * and a description. The data comes either from a full DianPlayBean under "bean" or, when that is
 * absent, from a CourseIntroduceBean under "introduceBean". Whether playBean is null also decides
 * which teacher name getter setData uses. Clicks on the hint row forward to the host
 * DemandPlayAcvity's showHint.
 */
package me.dorbevo.talk.android.phone.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.BRIMELOR.base.engine.BaseActivityIF;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.activity.DemandPlayAcvity;
import me.dorbevo.talk.android.phone.bean.DianPlayBean;
import me.dorbevo.talk.android.phone.utils.PicassoUtils;
import me.dorbevo.talk.android.phone.utils.PreferencesUtils;

public class CourseDetailsFragment extends Fragment implements BaseActivityIF {
    @Bind(R.id.tv_tittle)
    TextView tvTittle;
    @Bind(R.id.id_flowlayout)
    TagFlowLayout idFlowlayout;
    @Bind(R.id.tv_buy_ok)
    TextView tvBuyOk;
    @Bind(R.id.tv_course_details)
    TextView tvCourseDetails;
    @Bind(R.id.ll_teacher)
    LinearLayout llTeacher;
    @Bind(R.id.tv_tis)
    TextView tv_tis;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.ll_hint)
    LinearLayout ll_hint;
    /**
     * Root of the inflated layout, assigned in onCreateView.
     */
    View view;
    /**
     * Accumulates the teacher card heights read in setData.
     */
    int height = 0;
    private DianPlayBean playBean;
    private DianPlayBean.DataBean.CourseIntroduceBean course_introduce;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        playBean = (DianPlayBean) getArguments().getSerializable("bean");
        if (playBean == null) {
            // Fallback source when no full bean was passed; course_introduce must then come from
            // "introduceBean".
            course_introduce = (DianPlayBean.DataBean.CourseIntroduceBean) getArguments().getSerializable("introduceBean");
        } else {
            course_introduce = playBean.getData().getCourse_introduce();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_course_details, null);
        ButterKnife.bind(this, view);
        setData();
        return view;
    }

    private void setData() {
        // Users with role 1 do not see the hint row.
        if (PreferencesUtils.getUserInfo().getRole() == 1) {
            ll_hint.setVisibility(View.GONE);
        }
        tvTittle.setText(course_introduce.getName());
        tv_tis.setText(course_introduce.getMsg());
        tvBuyOk.setText("已购买：" + course_introduce.getApply_num() + "人");
        // A null label list hides the tag area; otherwise TagAdapter inflates one R.layout.tv
        // TextView per label, passing attachToRoot false so the flow layout adds it itself.
        if (course_introduce.getLabel() == null) {
            idFlowlayout.setVisibility(View.GONE);
        } else {
            idFlowlayout.setAdapter(new TagAdapter<String>(course_introduce.getLabel()) {

                @Override
                public View getView(FlowLayout parent, int position, String o) {
                    TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.tv,
                            idFlowlayout, false);
                    tv.setText(o);
                    return tv;
                }
            });
        }
        // Builds one card per teacher; PicassoUtils loads the avatar with default_avatar passed as
        // the fallback image.
        for (int i = 0; i < course_introduce.getTeacher_introduce().size(); i++) {
            View view = View.inflate(getActivity(), R.layout.layout_teacher, null);
            RoundedImageView ivHead = (RoundedImageView) view.findViewById(R.id.iv_head);
            PicassoUtils.show(getActivity(), course_introduce.getTeacher_introduce().get(i).getAvatar(), ivHead, R.mipmap.default_avatar);
            TextView tvTeacherIntroduce = (TextView) view.findViewById(R.id.tv_teacher_introduce);
            // The two sources name the teacher through different getters: the introduceBean path
            // reads getTeacher, the full-bean path reads getName.
            if (playBean == null) {
                tvTeacherIntroduce.setText(course_introduce.getTeacher_introduce().get(i).getTeacher() + "\n" +
                        course_introduce.getTeacher_introduce().get(i).getIntroduce());

            } else {
                tvTeacherIntroduce.setText(course_introduce.getTeacher_introduce().get(i).getName() + "\n" +
                        course_introduce.getTeacher_introduce().get(i).getIntroduce());
            }
            height += view.getHeight();
            llTeacher.addView(view);
        }
        tvCourseDetails.setText(course_introduce.getDescription());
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
