/*
 * Fills the twelve view fields of a DoExamListAdapterNewFore.HolderView from a row layout and
 * clears them again, following ButterKnife's ViewBinder contract for that holder. bind looks up
 * each id in source through the Finder and casts the found view to the field's declared widget
 * type before storing it. unbind sets the same twelve fields to null so the holder no longer
 * references the row's views. The holder reaches this class through its ButterKnife.bind calls,
 * which ButterKnife resolves to the binder by its class name.
 */
package me.dorbevo.talk.android.phone.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.dorbevo.talk.android.phone.R;

/**
 * T is bounded to HolderView so that bind and unbind can write the holder's package-visible fields
 * directly, without reflection.
 */
public class DoExamListAdapterNewFore$HolderView$$ViewBinder<T extends DoExamListAdapterNewFore.HolderView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // view is a scratch slot reused for every field: each pair of lines first finds the view
        // by id, failing with an exception that names the field when the id is absent from source,
        // then castView checks the result against the field's type.
        View view;
        view = (View) finder.findRequiredView(source, R.id.ivHorn, "field 'ivHorn'");
        target.ivHorn = (ImageView) finder.castView(view, R.id.ivHorn, "field 'ivHorn'");
        view = (View) finder.findRequiredView(source, R.id.rl_ivHorn, "field 'rl_ivHorn'");
        target.rl_ivHorn = (RelativeLayout) finder.castView(view, R.id.rl_ivHorn, "field 'rl_ivHorn'");
        view = (View) finder.findRequiredView(source, R.id.ivVoice, "field 'ivVoice'");
        target.ivVoice = (ImageView) finder.castView(view, R.id.ivVoice, "field 'ivVoice'");
        view = (View) finder.findRequiredView(source, R.id.tvPosition, "field 'tvPosition'");
        target.tvPosition = (TextView) finder.castView(view, R.id.tvPosition, "field 'tvPosition'");
        view = (View) finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
        target.tvContent = (TextView) finder.castView(view, R.id.tvContent, "field 'tvContent'");
        view = (View) finder.findRequiredView(source, R.id.llWorkContent, "field 'llWorkContent'");
        target.llWorkContent = (LinearLayout) finder.castView(view, R.id.llWorkContent, "field 'llWorkContent'");
        // rlItem is declared as a LinearLayout, so the layout's view with this id must be a
        // LinearLayout or castView fails.
        view = (View) finder.findRequiredView(source, R.id.rlItem, "field 'rlItem'");
        target.rlItem = (LinearLayout) finder.castView(view, R.id.rlItem, "field 'rlItem'");
        view = (View) finder.findRequiredView(source, R.id.tvDuration, "field 'tvDuration'");
        target.tvDuration = (TextView) finder.castView(view, R.id.tvDuration, "field 'tvDuration'");
        view = (View) finder.findRequiredView(source, R.id.tvClickTimes, "field 'tvClickTimes'");
        target.tvClickTimes = (TextView) finder.castView(view, R.id.tvClickTimes, "field 'tvClickTimes'");
        view = (View) finder.findRequiredView(source, R.id.tv_answer, "field 'tv_answer'");
        target.tv_answer = (TextView) finder.castView(view, R.id.tv_answer, "field 'tv_answer'");
        view = (View) finder.findRequiredView(source, R.id.ll_answer, "field 'll_answer'");
        target.ll_answer = (LinearLayout) finder.castView(view, R.id.ll_answer, "field 'll_answer'");
        view = (View) finder.findRequiredView(source, R.id.tv_stu_score, "field 'tv_stu_score'");
        target.tv_stu_score = (TextView) finder.castView(view, R.id.tv_stu_score, "field 'tv_stu_score'");
    }

    /**
     * Only the fields that bind set are cleared here; nothing is read from the view tree, so
     * unbind does not depend on the row layout still existing.
     */
    @Override
    public void unbind(T target) {
        target.ivHorn = null;
        target.rl_ivHorn = null;
        target.ivVoice = null;
        target.tvPosition = null;
        target.tvContent = null;
        target.llWorkContent = null;
        target.rlItem = null;
        target.tvDuration = null;
        target.tvClickTimes = null;
        target.tv_answer = null;
        target.ll_answer = null;
        target.tv_stu_score = null;
    }
}
