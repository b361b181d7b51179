/*
 * Connects the guide screen's layout views to a GuideActivity1 instance. bind runs the superclass
 * binding first, then looks up each required view by id in the source, casts it into the matching
 * field, and gives the button a click listener that calls click(). unbind clears the superclass
 * fields first and then these. The activity's fields hold views only between a bind call and the
 * matching unbind.
 */
package me.dorbevo.talk.android.phone.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.dorbevo.talk.android.phone.R;

public class GuideActivity1$$ViewBinder<T extends GuideActivity1> extends BaseAppCompatActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    // The view found here is also the one that gets the listener below, so taps on the button
    // reach target.click(); the description names both the field and the method so a lookup
    // failure reports both.
    view = finder.findRequiredView(source, R.id.btn, "field 'btn' and method 'click'");
    target.btn = finder.castView(view, R.id.btn, "field 'btn'");
    // Butter Knife's debouncing listener drops rapid repeat taps, so click() should not run twice
    // for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click();
      }
    });
    view = finder.findRequiredView(source, R.id.point1, "field 'point1'");
    target.point1 = finder.castView(view, R.id.point1, "field 'point1'");
    view = finder.findRequiredView(source, R.id.point2, "field 'point2'");
    target.point2 = finder.castView(view, R.id.point2, "field 'point2'");
    view = finder.findRequiredView(source, R.id.point3, "field 'point3'");
    target.point3 = finder.castView(view, R.id.point3, "field 'point3'");
    view = finder.findRequiredView(source, R.id.point4, "field 'point4'");
    target.point4 = finder.castView(view, R.id.point4, "field 'point4'");
    view = finder.findRequiredView(source, R.id.point5, "field 'point5'");
    target.point5 = finder.castView(view, R.id.point5, "field 'point5'");
    view = finder.findRequiredView(source, R.id.llayout, "field 'llayout'");
    target.llayout = finder.castView(view, R.id.llayout, "field 'llayout'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling every bound field leaves the target holding no view references after unbinding.
    target.viewpager = null;
    target.btn = null;
    target.point1 = null;
    target.point2 = null;
    target.point3 = null;
    target.point4 = null;
    target.point5 = null;
    target.llayout = null;
  }
}
