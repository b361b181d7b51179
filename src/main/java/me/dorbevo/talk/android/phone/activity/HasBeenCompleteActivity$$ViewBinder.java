/*
 * Binds the completed-courses screen's six views into a HasBeenCompleteActivity instance. bind
 * first runs the superclass binding, then finds each required view by id in the source and casts
 * it into the field of the same name. unbind clears the superclass fields and then nulls all six
 * fields. No listeners are attached here, so clicks, refresh and load-more are set up by the
 * activity itself after binding.
 */
package me.dorbevo.talk.android.phone.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.view.LoadMoreListView;
import me.dorbevo.talk.android.phone.view.RefreshAndLoadMoreView;

public class HasBeenCompleteActivity$$ViewBinder<T extends HasBeenCompleteActivity> extends BaseAppCompatActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws if the id is absent from the layout, and castView throws if the
    // view's type does not match the field. A mismatch in the layout therefore fails when the
    // screen is bound rather than later on use.
    view = finder.findRequiredView(source, R.id.refresh_has_bean_complete, "field 'refresh_has_bean_complete'");
    target.refresh_has_bean_complete = finder.castView(view, R.id.refresh_has_bean_complete, "field 'refresh_has_bean_complete'");
    view = finder.findRequiredView(source, R.id.has_bean_complete_list, "field 'has_bean_complete_list'");
    target.has_bean_complete_list = finder.castView(view, R.id.has_bean_complete_list, "field 'has_bean_complete_list'");
    view = finder.findRequiredView(source, R.id.hbc_goback, "field 'hbc_goback'");
    target.hbc_goback = finder.castView(view, R.id.hbc_goback, "field 'hbc_goback'");
    view = finder.findRequiredView(source, R.id.highlighted_text, "field 'highlighted_text'");
    target.highlighted_text = finder.castView(view, R.id.highlighted_text, "field 'highlighted_text'");
    view = finder.findRequiredView(source, R.id.title_course_complete, "field 'title_course_complete'");
    target.title_course_complete = finder.castView(view, R.id.title_course_complete, "field 'title_course_complete'");
    view = finder.findRequiredView(source, R.id.rl_has_been_complete, "field 'rl_has_been_complete'");
    target.rl_has_been_complete = finder.castView(view, R.id.rl_has_been_complete, "field 'rl_has_been_complete'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // After these assignments the activity holds no references to the bound views.
    target.refresh_has_bean_complete = null;
    target.has_bean_complete_list = null;
    target.hbc_goback = null;
    target.highlighted_text = null;
    target.title_course_complete = null;
    target.rl_has_been_complete = null;
  }
}
