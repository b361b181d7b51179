/*
 * Connects TeachingAuxiliaryActivity's view fields to the views in its inflated layout, and clears
 * them again. bind first lets the parent binder fill the inherited fields. It then looks up each
 * id in source through the ButterKnife Finder and casts the view to the field's declared type.
 * unbind releases the parent's fields first and then nulls each field here, so the fields hold
 * views only between bind and unbind.
 */
package me.dorbevo.talk.android.phone.activity;

import android.view.View;

import butterknife.ButterKnife;

import me.dorbevo.talk.android.phone.R;

public class TeachingAuxiliaryActivity$$ViewBinder<T extends me.dorbevo.talk.android.phone.activity.TeachingAuxiliaryActivity> extends me.dorbevo.talk.android.phone.activity.BaseAppCompatActivity$$ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when an id is missing from source. A
   * layout that lacks any of these twelve ids therefore stops binding instead of leaving a null
   * field, and castView checks each found view against the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    // One local is reused for every lookup, and each found view is assigned to its field right
    // away.
    View view;
    view = finder.findRequiredView(source, R.id.iv_textbook_detail, "field 'iv_textbook_detail'");
    target.iv_textbook_detail = finder.castView(view, R.id.iv_textbook_detail, "field 'iv_textbook_detail'");
    view = finder.findRequiredView(source, R.id.tv_name_textbook_details, "field 'tv_name_textbook_details'");
    target.tv_name_textbook_details = finder.castView(view, R.id.tv_name_textbook_details, "field 'tv_name_textbook_details'");
    view = finder.findRequiredView(source, R.id.tv_version_textbook_details, "field 'tv_version_textbook_details'");
    target.tv_version_textbook_details = finder.castView(view, R.id.tv_version_textbook_details, "field 'tv_version_textbook_details'");
    view = finder.findRequiredView(source, R.id.details_back, "field 'details_back'");
    target.details_back = finder.castView(view, R.id.details_back, "field 'details_back'");
    view = finder.findRequiredView(source, R.id.tv_grade_textbook_details, "field 'tv_grade_textbook_details'");
    target.tv_grade_textbook_details = finder.castView(view, R.id.tv_grade_textbook_details, "field 'tv_grade_textbook_details'");
    view = finder.findRequiredView(source, R.id.textbook_details_price, "field 'textbook_details_price'");
    target.textbook_details_price = finder.castView(view, R.id.textbook_details_price, "field 'textbook_details_price'");
    view = finder.findRequiredView(source, R.id.textbook_list, "field 'textbook_list'");
    target.textbook_list = finder.castView(view, R.id.textbook_list, "field 'textbook_list'");
    view = finder.findRequiredView(source, R.id.tv_helpful_hints, "field 'tv_helpful_hints'");
    target.tv_helpful_hints = finder.castView(view, R.id.tv_helpful_hints, "field 'tv_helpful_hints'");
    view = finder.findRequiredView(source, R.id.online_payment_btn, "field 'online_payment_btn'");
    target.online_payment_btn = finder.castView(view, R.id.online_payment_btn, "field 'online_payment_btn'");
    view = finder.findRequiredView(source, R.id.scanning_activation_btn, "field 'scanning_activation_btn'");
    target.scanning_activation_btn = finder.castView(view, R.id.scanning_activation_btn, "field 'scanning_activation_btn'");
    view = finder.findRequiredView(source, R.id.layout_details, "field 'layout_details'");
    target.layout_details = finder.castView(view, R.id.layout_details, "field 'layout_details'");
    view = finder.findRequiredView(source, R.id.rl_textbook_title, "field 'rl_textbook_title'");
    target.rl_textbook_title = finder.castView(view, R.id.rl_textbook_title, "field 'rl_textbook_title'");
  }

  /**
   * Nulling the fields drops the references to the views so the target does not keep the view
   * hierarchy alive; using any of these fields after this call throws NullPointerException.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.iv_textbook_detail = null;
    target.tv_name_textbook_details = null;
    target.tv_version_textbook_details = null;
    target.details_back = null;
    target.tv_grade_textbook_details = null;
    target.textbook_details_price = null;
    target.textbook_list = null;
    target.tv_helpful_hints = null;
    target.online_payment_btn = null;
    target.scanning_activation_btn = null;
    target.layout_details = null;
    target.rl_textbook_title = null;
  }
}
