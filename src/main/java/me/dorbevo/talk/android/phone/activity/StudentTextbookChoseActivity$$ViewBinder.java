/*
 * Looks up eleven views of a textbook-choosing screen by resource ID and stores them in the
 * activity's fields, then clears those fields on unbind. Both bind and unbind first delegate to
 * the parent binder, so base-activity views are handled before this class's own. Bind must run
 * before the activity reads any of these fields, and after unbind they read null.
 */
package me.dorbevo.talk.android.phone.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.view.SearchEditText;

/**
 * The type parameter lets this binder also serve subclasses of the activity while keeping field
 * access typed to the target.
 */
public class StudentTextbookChoseActivity$$ViewBinder<T extends StudentTextbookChoseActivity> extends BaseAppCompatActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView throws instead of returning null when the layout lacks the ID, and the
        // quoted text names the field in that error. castView then converts the view to the
        // field's declared type, so a layout view of an incompatible class also fails here.
        view = finder.findRequiredView(source, R.id.rb_grade, "field 'rb_grade'");
        target.rb_grade = finder.castView(view, R.id.rb_grade, "field 'rb_grade'");
        view = finder.findRequiredView(source, R.id.rb_hot, "field 'rb_hot'");
        target.rb_hot = finder.castView(view, R.id.rb_hot, "field 'rb_hot'");
        view = finder.findRequiredView(source, R.id.rl_filter, "field 'rl_filter'");
        target.rl_filter = finder.castView(view, R.id.rl_filter, "field 'rl_filter'");
        view = finder.findRequiredView(source, R.id.lv_books, "field 'lv_books'");
        target.lv_books = finder.castView(view, R.id.lv_books, "field 'lv_books'");
        view = finder.findRequiredView(source, R.id.title_left, "field 'title_left'");
        target.title_left = finder.castView(view, R.id.title_left, "field 'title_left'");
        view = finder.findRequiredView(source, R.id.title_rl_chose, "field 'title_rl_chose'");
        target.title_rl_chose = finder.castView(view, R.id.title_rl_chose, "field 'title_rl_chose'");
        view = finder.findRequiredView(source, R.id.title_edit, "field 'title_edit'");
        target.title_edit = finder.castView(view, R.id.title_edit, "field 'title_edit'");
        view = finder.findRequiredView(source, R.id.title_right, "field 'title_right'");
        target.title_right = finder.castView(view, R.id.title_right, "field 'title_right'");
        view = finder.findRequiredView(source, R.id.rg_chose, "field 'rg_chose'");
        target.rg_chose = finder.castView(view, R.id.rg_chose, "field 'rg_chose'");
        view = finder.findRequiredView(source, R.id.ll_chose, "field 'll_chose'");
        target.ll_chose = finder.castView(view, R.id.ll_chose, "field 'll_chose'");
        view = finder.findRequiredView(source, R.id.tv_filter, "field 'tv_filter'");
        target.tv_filter = finder.castView(view, R.id.tv_filter, "field 'tv_filter'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Nulling the references lets the views be released once the activity is done with them;
        // any field added to bind must also be cleared here.
        target.rb_grade = null;
        target.rb_hot = null;
        target.rl_filter = null;
        target.lv_books = null;
        target.title_left = null;
        target.title_rl_chose = null;
        target.title_edit = null;
        target.title_right = null;
        target.rg_chose = null;
        target.ll_chose = null;
        target.tv_filter = null;
    }
}
