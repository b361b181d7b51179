/*
 * Binds the views of an EnrolPageActivity to its fields and later clears those fields again. bind
 * first lets the parent binder handle inherited fields. It then looks up each of sixteen ids in
 * the source and casts the view to the field's declared type. unbind calls the parent's unbind and
 * then nulls the same sixteen fields. Both lists must match the @Bind annotations in the activity,
 * so any added or renamed field needs a matching change in both methods.
 */
package me.dorbevo.talk.android.phone.activity;

import android.view.View;

import butterknife.ButterKnife;

import me.dorbevo.talk.android.phone.R;

/**
 * The type parameter lets one binder serve the activity and any subclass. Extending the base
 * activity's binder means the super calls cover fields declared higher up the class chain.
 */
public class EnrolPageActivity$$ViewBinder<T extends EnrolPageActivity> extends BaseAppCompatActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Runs first so that inherited views are bound before this class assigns its own fields.
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws if the id is not in the inflated layout, and the quoted description
    // names the field in that error. A view missing from the layout therefore fails at bind time
    // rather than showing up later as a null field.
    view = finder.findRequiredView(source, R.id.img_background_picture, "field 'img_background_picture'");
    // castView takes its target type from the field being assigned, so a layout view whose type
    // differs from the field's type fails here.
    target.img_background_picture = finder.castView(view, R.id.img_background_picture, "field 'img_background_picture'");
    view = finder.findRequiredView(source, R.id.li_choice_enroll_city, "field 'li_choice_enroll_city'");
    target.li_choice_enroll_city = finder.castView(view, R.id.li_choice_enroll_city, "field 'li_choice_enroll_city'");
    view = finder.findRequiredView(source, R.id.tv_choice_enroll_city, "field 'tv_choice_enroll_city'");
    target.tv_choice_enroll_city = finder.castView(view, R.id.tv_choice_enroll_city, "field 'tv_choice_enroll_city'");
    view = finder.findRequiredView(source, R.id.img_transparence, "field 'img_transparence'");
    target.img_transparence = finder.castView(view, R.id.img_transparence, "field 'img_transparence'");
    view = finder.findRequiredView(source, R.id.li_selection_year, "field 'li_selection_year'");
    target.li_selection_year = finder.castView(view, R.id.li_selection_year, "field 'li_selection_year'");
    view = finder.findRequiredView(source, R.id.btn_submit_data, "field 'btn_submit_data'");
    target.btn_submit_data = finder.castView(view, R.id.btn_submit_data, "field 'btn_submit_data'");
    view = finder.findRequiredView(source, R.id.ed_enrol_name, "field 'ed_enrol_name'");
    target.ed_enrol_name = finder.castView(view, R.id.ed_enrol_name, "field 'ed_enrol_name'");
    view = finder.findRequiredView(source, R.id.tv_enroll_grade, "field 'tv_enroll_grade'");
    target.tv_enroll_grade = finder.castView(view, R.id.tv_enroll_grade, "field 'tv_enroll_grade'");
    view = finder.findRequiredView(source, R.id.ed_enrol_user_phone, "field 'ed_enrol_user_phone'");
    target.ed_enrol_user_phone = finder.castView(view, R.id.ed_enrol_user_phone, "field 'ed_enrol_user_phone'");
    view = finder.findRequiredView(source, R.id.ed_user_school, "field 'ed_user_school'");
    target.ed_user_school = finder.castView(view, R.id.ed_user_school, "field 'ed_user_school'");
    view = finder.findRequiredView(source, R.id.ed_receiving_address, "field 'ed_receiving_address'");
    target.ed_receiving_address = finder.castView(view, R.id.ed_receiving_address, "field 'ed_receiving_address'");
    view = finder.findRequiredView(source, R.id.ed_teacher_name, "field 'ed_teacher_name'");
    target.ed_teacher_name = finder.castView(view, R.id.ed_teacher_name, "field 'ed_teacher_name'");
    view = finder.findRequiredView(source, R.id.ed_teacher_phone, "field 'ed_teacher_phone'");
    target.ed_teacher_phone = finder.castView(view, R.id.ed_teacher_phone, "field 'ed_teacher_phone'");
    view = finder.findRequiredView(source, R.id.btn_title_left_image, "field 'btn_title_left_image'");
    target.btn_title_left_image = finder.castView(view, R.id.btn_title_left_image, "field 'btn_title_left_image'");
    view = finder.findRequiredView(source, R.id.title_right, "field 'title_right'");
    target.title_right = finder.castView(view, R.id.title_right, "field 'title_right'");
    // The layout id is tv_state_hint but the field is ttvStateHint, and the description string
    // follows the field name, not the id.
    view = finder.findRequiredView(source, R.id.tv_state_hint, "field 'ttvStateHint'");
    target.ttvStateHint = finder.castView(view, R.id.tv_state_hint, "field 'ttvStateHint'");
  }

  /**
   * Expects the same target that was passed to bind. After this call the target holds no
   * references to these views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.img_background_picture = null;
    target.li_choice_enroll_city = null;
    target.tv_choice_enroll_city = null;
    target.img_transparence = null;
    target.li_selection_year = null;
    target.btn_submit_data = null;
    target.ed_enrol_name = null;
    target.tv_enroll_grade = null;
    target.ed_enrol_user_phone = null;
    target.ed_user_school = null;
    target.ed_receiving_address = null;
    target.ed_teacher_name = null;
    target.ed_teacher_phone = null;
    target.btn_title_left_image = null;
    target.title_right = null;
    target.ttvStateHint = null;
  }
}
