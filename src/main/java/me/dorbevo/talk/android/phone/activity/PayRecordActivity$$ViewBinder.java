/*
 * Binds the pay record screen's views into a PayRecordActivity after the base class has bound its
 * own. Each view is looked up by id in the source and cast to its field's type, and unbind clears
 * the same fields.
 */
package me.dorbevo.talk.android.phone.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.dorbevo.talk.android.phone.R;

public class PayRecordActivity$$ViewBinder<T extends PayRecordActivity> extends BaseAppCompatActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The base binding runs first so fields declared in BaseAppCompatActivity are set before
        // this screen's fields.
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails with the given field description if the id is absent from the
        // source, so every view listed here must exist in the layout.
        view = (View) finder.findRequiredView(source, R.id.goback, "field 'goback'");
        target.goback = (ImageView) finder.castView(view, R.id.goback, "field 'goback'");
        view = (View) finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
        target.titleTv = (TextView) finder.castView(view, R.id.title_tv, "field 'titleTv'");
        view = (View) finder.findRequiredView(source, R.id.lv_PayRecord, "field 'lvPayRecord'");
        target.lvPayRecord = (ListView) finder.castView(view, R.id.lv_PayRecord, "field 'lvPayRecord'");
        view = (View) finder.findRequiredView(source, R.id.swipe_frash_pay, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swipe_frash_pay, "field 'swipeRefreshLayout'");
        view = (View) finder.findRequiredView(source, R.id.title_student, "field 'title_student'");
        target.title_student = (RelativeLayout) finder.castView(view, R.id.title_student, "field 'title_student'");
    }

    @Override
    public void unbind(T target) {
        // Nulling each field lets the views be released once the activity is unbound.
        super.unbind(target);

        target.goback = null;
        target.titleTv = null;
        target.lvPayRecord = null;
        target.swipeRefreshLayout = null;
        target.title_student = null;
    }
}
