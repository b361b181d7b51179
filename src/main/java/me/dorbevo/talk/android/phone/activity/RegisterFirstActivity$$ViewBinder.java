/*
 * Binds four views of the first registration screen into fields, and sends clicks on the next
 * button, the agreement checkbox image and the agreement text to the activity's click method. Each
 * click goes through a DebouncingOnClickListener, which ignores extra taps that arrive in quick
 * succession. The agreement text is bound for its click only and gets no field, so unbind has
 * nothing of it to clear.
 */
package me.dorbevo.talk.android.phone.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.dorbevo.talk.android.phone.R;

public class RegisterFirstActivity$$ViewBinder<T extends me.dorbevo.talk.android.phone.activity.RegisterFirstActivity> extends me.dorbevo.talk.android.phone.activity.BaseAppCompatActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Parent bindings come first, as in the other binders.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.name_edt, "field 'name_edt'");
    target.name_edt = finder.castView(view, R.id.name_edt, "field 'name_edt'");
    view = finder.findRequiredView(source, R.id.next_btn, "field 'next_btn' and method 'click'");
    target.next_btn = finder.castView(view, R.id.next_btn, "field 'next_btn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.agree_img, "field 'iBtn' and method 'click'");
    target.iBtn = finder.castView(view, R.id.agree_img, "field 'iBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
    // Bound for its click only; the description mentions no field because none is assigned.
    view = finder.findRequiredView(source, R.id.agreement_tv, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
  }

  /**
   * Clears the four fields but leaves the click listeners on the views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.titleTv = null;
    target.name_edt = null;
    target.next_btn = null;
    target.iBtn = null;
  }
}
