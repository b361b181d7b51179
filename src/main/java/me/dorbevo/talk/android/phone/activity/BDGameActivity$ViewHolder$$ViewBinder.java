/*
 * Fills a list row holder's fields from a row view. Each id is looked up with findRequiredView,
 * which fails when the id is absent from the row layout, and is then cast to the field's type. The
 * start-answer button, the cans button and the whole row container all call the holder's onClick,
 * which tells them apart by view id. unbind nulls every field that bind set.
 */
package me.dorbevo.talk.android.phone.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.makeramen.roundedimageview.RoundedImageView;

import me.dorbevo.talk.android.phone.R;

public class BDGameActivity$ViewHolder$$ViewBinder<T extends BDGameActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * There is no parent binder here, unlike the activity binder, so the holder's own fields are the
   * only ones set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // Each clickable view gets its own debouncing listener, so rapid repeat taps on it are dropped
    // instead of opening a screen several times.
    view = finder.findRequiredView(source, R.id.btn_start_answer, "field 'mBtnStartAnswer' and method 'onClick'");
    target.mBtnStartAnswer = finder.castView(view, R.id.btn_start_answer, "field 'mBtnStartAnswer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_cans, "field 'mBtnCans' and method 'onClick'");
    target.mBtnCans = finder.castView(view, R.id.btn_cans, "field 'mBtnCans'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_state, "field 'mIvState'");
    target.mIvState = finder.castView(view, R.id.iv_state, "field 'mIvState'");
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'mIvLogo'");
    target.mIvLogo = finder.castView(view, R.id.iv_logo, "field 'mIvLogo'");
    view = finder.findRequiredView(source, R.id.tv_condition, "field 'mTvCcondition'");
    target.mTvCcondition = finder.castView(view, R.id.tv_condition, "field 'mTvCcondition'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_score, "field 'mTvScore'");
    target.mTvScore = finder.castView(view, R.id.tv_score, "field 'mTvScore'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.riv_bg, "field 'mRivBg'");
    target.mRivBg = finder.castView(view, R.id.riv_bg, "field 'mRivBg'");
    // The row container is bound last. getView tags it with the same bean as the two buttons, so
    // onClick reads the row data from whichever of the three was tapped.
    view = finder.findRequiredView(source, R.id.ll_item, "field 'mLlItem' and method 'onClick'");
    target.mLlItem = finder.castView(view, R.id.ll_item, "field 'mLlItem'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulling the fields lets the holder drop its references to the row's views.
   */
  @Override public void unbind(T target) {
    target.mBtnStartAnswer = null;
    target.mBtnCans = null;
    target.mIvState = null;
    target.mIvLogo = null;
    target.mTvCcondition = null;
    target.mTvTitle = null;
    target.mTvScore = null;
    target.mTvName = null;
    target.mTvTime = null;
    target.mRivBg = null;
    target.mLlItem = null;
  }
}
