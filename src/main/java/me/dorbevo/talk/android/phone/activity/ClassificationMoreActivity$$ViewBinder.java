/*
 * Wires the views of ClassificationMoreActivity's layout into its package-visible fields, and
 * clears them again. bind first lets the base binder fill its own fields. It then looks up each id
 * in source and casts the view to the field's declared type. unbind mirrors this: it calls the
 * base class and then nulls every field that bind set.
 */
package me.dorbevo.talk.android.phone.activity;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.dorbevo.talk.android.phone.R;

public class ClassificationMoreActivity$$ViewBinder<T extends ClassificationMoreActivity>
        extends BaseAppCompatActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // findRequiredView fails with the given description in its message when the id is absent.
        // classification_view is declared as a plain View, so it needs no cast.
        view = finder.findRequiredView(source, R.id.classification_view, "field 'classification_view'");
        target.classification_view = view;
        view = finder.findRequiredView(source, R.id.classification_title_name, "field 'classification_title_name'");
        target.classification_title_name = (TextView) finder.castView(view, R.id.classification_title_name, "field 'classification_title_name'");
        view = finder.findRequiredView(source, R.id.li_top, "field 'li_top'");
        target.li_top = (LinearLayout) finder.castView(view, R.id.li_top, "field 'li_top'");
        view = finder.findRequiredView(source, R.id.li_buttom, "field 'li_buttom'");
        target.li_buttom = (LinearLayout) finder.castView(view, R.id.li_buttom, "field 'li_buttom'");
        view = finder.findRequiredView(source, R.id.title_student, "field 'title_student'");
        target.title_student = (RelativeLayout) finder.castView(view, R.id.title_student, "field 'title_student'");
        // The field tablayoutone is bound to the id tablayout, and tablayouttwo to tablayout1, so
        // each description names the field rather than the id.
        view = finder.findRequiredView(source, R.id.tablayout, "field 'tablayoutone'");
        target.tablayoutone = (TabLayout) finder.castView(view, R.id.tablayout, "field 'tablayoutone'");
        view = finder.findRequiredView(source, R.id.tablayout1, "field 'tablayouttwo'");
        target.tablayouttwo = (TabLayout) finder.castView(view, R.id.tablayout1, "field 'tablayouttwo'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.classification_view = null;
        target.classification_title_name = null;
        target.li_top = null;
        target.li_buttom = null;
        target.title_student = null;
        target.tablayoutone = null;
        target.tablayouttwo = null;
    }
}
