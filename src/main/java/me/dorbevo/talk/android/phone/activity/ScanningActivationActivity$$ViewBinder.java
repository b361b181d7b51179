/*
 * Binds the scanning screen's views onto its fields after the base activity's views are bound, and
 * clears them again on unbind. bind() and unbind() touch the same eight fields, so the two method
 * bodies must stay in step when a view is added or removed.
 */
package me.dorbevo.talk.android.phone.activity;

import android.view.View;

import butterknife.ButterKnife;

public class ScanningActivationActivity$$ViewBinder<T extends me.dorbevo.talk.android.phone.activity.ScanningActivationActivity> extends me.dorbevo.talk.android.phone.activity.BaseAppCompatActivity$$ViewBinder<T> {
  /**
   * The super call comes first, so the base class's bindings already exist before this class adds
   * its own.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails when the layout lacks the id, and the quoted text names the field in
    // that error. castView then gives the view the type that the target field declares.
    view = finder.findRequiredView(source, me.dorbevo.talk.android.phone.R.id.zxingview, "field 'mQRCodeView'");
    target.mQRCodeView = finder.castView(view, me.dorbevo.talk.android.phone.R.id.zxingview, "field 'mQRCodeView'");
    view = finder.findRequiredView(source, me.dorbevo.talk.android.phone.R.id.open_img, "field 'open_img'");
    target.open_img = finder.castView(view, me.dorbevo.talk.android.phone.R.id.open_img, "field 'open_img'");
    view = finder.findRequiredView(source, me.dorbevo.talk.android.phone.R.id.tv_parse_error, "field 'tv_parse_error'");
    target.tv_parse_error = finder.castView(view, me.dorbevo.talk.android.phone.R.id.tv_parse_error, "field 'tv_parse_error'");
    view = finder.findRequiredView(source, me.dorbevo.talk.android.phone.R.id.goback, "field 'goback'");
    target.goback = finder.castView(view, me.dorbevo.talk.android.phone.R.id.goback, "field 'goback'");
    view = finder.findRequiredView(source, me.dorbevo.talk.android.phone.R.id.title_tv, "field 'title_tv'");
    target.title_tv = finder.castView(view, me.dorbevo.talk.android.phone.R.id.title_tv, "field 'title_tv'");
    view = finder.findRequiredView(source, me.dorbevo.talk.android.phone.R.id.title_scanning, "field 'title_scanning'");
    target.title_scanning = finder.castView(view, me.dorbevo.talk.android.phone.R.id.title_scanning, "field 'title_scanning'");
    view = finder.findRequiredView(source, me.dorbevo.talk.android.phone.R.id.more, "field 'more'");
    target.more = finder.castView(view, me.dorbevo.talk.android.phone.R.id.more, "field 'more'");
    view = finder.findRequiredView(source, me.dorbevo.talk.android.phone.R.id.title_right, "field 'titleRight'");
    target.titleRight = finder.castView(view, me.dorbevo.talk.android.phone.R.id.title_right, "field 'titleRight'");
  }

  /**
   * Each field bound in bind() is set back to null here, so the activity no longer holds its views
   * after unbinding.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mQRCodeView = null;
    target.open_img = null;
    target.tv_parse_error = null;
    target.goback = null;
    target.title_tv = null;
    target.title_scanning = null;
    target.more = null;
    target.titleRight = null;
  }
}
