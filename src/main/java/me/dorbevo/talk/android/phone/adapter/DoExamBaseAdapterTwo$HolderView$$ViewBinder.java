/*
 * Connects the ten view fields of DoExamBaseAdapterTwo.HolderView to the child views of an
 * inflated item layout, and releases them again. The holder's constructor calls ButterKnife.bind,
 * and bind runs for that holder. bind looks up each field's view by resource id and assigns it.
 * unbind sets the same fields back to null so the holder stops referencing the views.
 */
package me.dorbevo.talk.android.phone.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.dorbevo.talk.android.phone.R;

public class DoExamBaseAdapterTwo$HolderView$$ViewBinder<T extends me.dorbevo.talk.android.phone.adapter.DoExamBaseAdapterTwo.HolderView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, because each view is assigned to its field
        // straight after it is found.
        View view;
        // findRequiredView fails when the id is absent from the layout, and names the field from
        // the description string in that failure.
        view = finder.findRequiredView(source, R.id.exam_img, "field 'examImg'");
        // castView casts the found view to the type of the field it is assigned to, such as
        // ImageView here and LinearLayout for the row containers.
        target.examImg = finder.castView(view, R.id.exam_img, "field 'examImg'");
        view = finder.findRequiredView(source, R.id.tvDes, "field 'tvDes'");
        target.tvDes = finder.castView(view, R.id.tvDes, "field 'tvDes'");
        view = finder.findRequiredView(source, R.id.llWorkContent, "field 'llWorkContent'");
        target.llWorkContent = finder.castView(view, R.id.llWorkContent, "field 'llWorkContent'");
        view = finder.findRequiredView(source, R.id.tvDuration, "field 'tvDuration'");
        target.tvDuration = finder.castView(view, R.id.tvDuration, "field 'tvDuration'");
        view = finder.findRequiredView(source, R.id.tvPosition, "field 'tvPosition'");
        target.tvPosition = finder.castView(view, R.id.tvPosition, "field 'tvPosition'");
        view = finder.findRequiredView(source, R.id.ivVoice, "field 'ivVoice'");
        target.ivVoice = finder.castView(view, R.id.ivVoice, "field 'ivVoice'");
        view = finder.findRequiredView(source, R.id.rlItem, "field 'rlItem'");
        target.rlItem = finder.castView(view, R.id.rlItem, "field 'rlItem'");
        view = finder.findRequiredView(source, R.id.tv_answer, "field 'tv_answer'");
        target.tv_answer = finder.castView(view, R.id.tv_answer, "field 'tv_answer'");
        view = finder.findRequiredView(source, R.id.ll_answer, "field 'll_answer'");
        target.ll_answer = finder.castView(view, R.id.ll_answer, "field 'll_answer'");
        view = finder.findRequiredView(source, R.id.tv_stu_score, "field 'tv_stu_score'");
        target.tv_stu_score = finder.castView(view, R.id.tv_stu_score, "field 'tv_stu_score'");
    }

    @Override
    public void unbind(T target) {
        // Clears the fields that bind set, in the same order, so the holder no longer keeps the
        // views alive.
        target.examImg = null;
        target.tvDes = null;
        target.llWorkContent = null;
        target.tvDuration = null;
        target.tvPosition = null;
        target.ivVoice = null;
        target.rlItem = null;
        target.tv_answer = null;
        target.ll_answer = null;
        target.tv_stu_score = null;
    }
}
