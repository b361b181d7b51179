/*
 * Fills the eleven view fields of a DoExamBaseAdapterThree.ViewHolder from a layout and clears
 * them again. bind looks up each id as a required view and casts it into the field of the same
 * name. unbind sets the same eleven fields back to null. bind must run before the holder's fields
 * are read.
 */
package me.dorbevo.talk.android.phone.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.dorbevo.talk.android.phone.R;

/**
 * ButterKnife picks this binder by the holder's class name when ViewHolder's constructor calls
 * ButterKnife.bind.
 */
public class DoExamBaseAdapterThree$ViewHolder$$ViewBinder<T extends DoExamBaseAdapterThree.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // A missing id makes findRequiredView throw, and the quoted text names the field in that
        // error.
        view = finder.findRequiredView(source, R.id.lv_do_exam_item_three_item, "field 'listView'");
        // castView converts the found view to the field's declared type, so a layout view of
        // another type fails here rather than at first use.
        target.listView = finder.castView(view, R.id.lv_do_exam_item_three_item, "field 'listView'");
        view = finder.findRequiredView(source, R.id.ivHorn, "field 'ivHorn'");
        target.ivHorn = finder.castView(view, R.id.ivHorn, "field 'ivHorn'");
        view = finder.findRequiredView(source, R.id.tvPosition, "field 'tvPosition'");
        target.tvPosition = finder.castView(view, R.id.tvPosition, "field 'tvPosition'");
        view = finder.findRequiredView(source, R.id.tvClickTimes, "field 'tvClickTimes'");
        target.tvClickTimes = finder.castView(view, R.id.tvClickTimes, "field 'tvClickTimes'");
        view = finder.findRequiredView(source, R.id.tv_answer, "field 'tv_answer'");
        target.tv_answer = finder.castView(view, R.id.tv_answer, "field 'tv_answer'");
        view = finder.findRequiredView(source, R.id.tv_stu_score, "field 'tv_stu_score'");
        target.tv_stu_score = finder.castView(view, R.id.tv_stu_score, "field 'tv_stu_score'");
        view = finder.findRequiredView(source, R.id.ll_answer, "field 'll_answer'");
        target.ll_answer = finder.castView(view, R.id.ll_answer, "field 'll_answer'");
        view = finder.findRequiredView(source, R.id.tv_item_title, "field 'tv_item_title'");
        target.tv_item_title = finder.castView(view, R.id.tv_item_title, "field 'tv_item_title'");
        view = finder.findRequiredView(source, R.id.ll_Horn, "field 'll_Horn'");
        target.ll_Horn = finder.castView(view, R.id.ll_Horn, "field 'll_Horn'");
        view = finder.findRequiredView(source, R.id.iv_picture, "field 'iv_picture'");
        target.iv_picture = finder.castView(view, R.id.iv_picture, "field 'iv_picture'");
        view = finder.findRequiredView(source, R.id.tv_pic, "field 'tv_pic'");
        target.tv_pic = finder.castView(view, R.id.tv_pic, "field 'tv_pic'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field drops the holder's references to the row views once they are
        // unbound.
        target.listView = null;
        target.ivHorn = null;
        target.tvPosition = null;
        target.tvClickTimes = null;
        target.tv_answer = null;
        target.tv_stu_score = null;
        target.ll_answer = null;
        target.tv_item_title = null;
        target.ll_Horn = null;
        target.iv_picture = null;
        target.tv_pic = null;
    }
}
