/*
 * Fills the five view fields of LiveOrderAdapter.OrderItemViewHolder from a course row and clears
 * them again. bind finds each required view by id, reports the quoted field name if that view is
 * missing or mistyped, and casts it to the field's type. unbind nulls the same five fields.
 */
package me.dorbevo.talk.android.phone.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;

import me.dorbevo.talk.android.phone.R;

public class LiveOrderAdapter$OrderItemViewHolder$$ViewBinder<T extends LiveOrderAdapter.OrderItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup pairs an id with the field declared under that same @Bind id in
    // OrderItemViewHolder.
    view = finder.findRequiredView(source, R.id.course_select_iv, "field 'mCourSelectImgView'");
    target.mCourSelectImgView = finder.castView(view, R.id.course_select_iv, "field 'mCourSelectImgView'");
    view = finder.findRequiredView(source, R.id.course_pic_iv, "field 'mCourImgView'");
    target.mCourImgView = finder.castView(view, R.id.course_pic_iv, "field 'mCourImgView'");
    view = finder.findRequiredView(source, R.id.course_name_tv, "field 'mCourNameTextView'");
    target.mCourNameTextView = finder.castView(view, R.id.course_name_tv, "field 'mCourNameTextView'");
    view = finder.findRequiredView(source, R.id.course_time_tv, "field 'mCourTimeTextView'");
    target.mCourTimeTextView = finder.castView(view, R.id.course_time_tv, "field 'mCourTimeTextView'");
    view = finder.findRequiredView(source, R.id.course_price_tv, "field 'mCourPriceTextView'");
    target.mCourPriceTextView = finder.castView(view, R.id.course_price_tv, "field 'mCourPriceTextView'");
  }

  @Override public void unbind(T target) {
    // Nulling drops the holder's references to the row's views.
    target.mCourSelectImgView = null;
    target.mCourImgView = null;
    target.mCourNameTextView = null;
    target.mCourTimeTextView = null;
    target.mCourPriceTextView = null;
  }
}
