/*
 * Binds MainActivity2's advert image, countdown label, clickable advert area and domain label to
 * their layout views by id, after the base binder binds its own fields. It clears the same four
 * fields on unbind.
 */
package me.dorbevo.talk.android.phone.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.dorbevo.talk.android.phone.R;

public class MainActivity2$$ViewBinder<T extends MainActivity2> extends BaseAppCompatActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base class binds its fields first. A required view missing from the layout makes the
    // lookup fail instead of leaving a null field.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.imaeview, "field 'imaeview'");
    target.imaeview = finder.castView(view, R.id.imaeview, "field 'imaeview'");
    view = finder.findRequiredView(source, R.id.tv_count_down, "field 'tv_count_down'");
    target.tv_count_down = finder.castView(view, R.id.tv_count_down, "field 'tv_count_down'");
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    // The field is a plain View, so no cast is needed.
    target.view = view;
    view = finder.findRequiredView(source, R.id.tv_domain_name, "field 'tvDomainName'");
    target.tvDomainName = finder.castView(view, R.id.tv_domain_name, "field 'tvDomainName'");
  }

  @Override public void unbind(T target) {
    // The base fields are released first, and then the four fields bound above are set to null.
    super.unbind(target);

    target.imaeview = null;
    target.tv_count_down = null;
    target.view = null;
    target.tvDomainName = null;
  }
}
