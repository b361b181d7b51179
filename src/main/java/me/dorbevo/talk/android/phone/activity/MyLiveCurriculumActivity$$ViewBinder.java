/*
 * Binds the live-room screen's title bar, title text, back arrow, tab indicator and ZiViewPager to
 * the activity's fields, after the base binder's own fields. The goback id fills the goBack field
 * and magic_indicator7 fills magicIndicator, so renaming a layout id means changing both the id
 * and the lookup here. unbind nulls all five fields after the base class clears its own.
 */
package me.dorbevo.talk.android.phone.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.view.ZiViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyLiveCurriculumActivity$$ViewBinder<T extends MyLiveCurriculumActivity>
        extends BaseAppCompatActivity$$ViewBinder<T> {
  /**
   * Each view is required: a missing id or a view of another type makes ButterKnife raise an error
   * naming the quoted field.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = (RelativeLayout) finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    view = finder.findRequiredView(source, R.id.viewpager_my_live, "field 'viewpagerMyLive'");
    target.viewpagerMyLive = (ZiViewPager) finder.castView(view, R.id.viewpager_my_live, "field 'viewpagerMyLive'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = (TextView) finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.goback, "field 'goBack'");
    target.goBack = (ImageView) finder.castView(view, R.id.goback, "field 'goBack'");
    view = finder.findRequiredView(source, R.id.magic_indicator7, "field 'magicIndicator'");
    target.magicIndicator = (MagicIndicator) finder.castView(view, R.id.magic_indicator7, "field 'magicIndicator'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.rlTitle = null;
    target.viewpagerMyLive = null;
    target.titleTv = null;
    target.goBack = null;
    target.magicIndicator = null;
  }
}
