/*
 * Connects a DoExamFragment's fields to the views in its layout. bind looks up six required views
 * by id, casts each one to its field's type and stores it on the target. It also routes every
 * touch on the record button to the target's llRecordBtnOnTouch. unbind sets the same six fields
 * back to null.
 */
package me.dorbevo.talk.android.phone.fragment;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.view.LoudView;

public class DoExamFragment$$ViewBinder<T extends me.dorbevo.talk.android.phone.fragment.DoExamFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source view, and the description
    // string names the field in that error.
    view = (View) finder.findRequiredView(source, R.id.lv_do_exam, "field 'lv_do_exam'");
    target.lv_do_exam = (ListView) finder.castView(view, R.id.lv_do_exam, "field 'lv_do_exam'");
    view = (View) finder.findRequiredView(source, R.id.llRecordBtn, "field 'llRecordBtn' and method 'llRecordBtnOnTouch'");
    target.llRecordBtn = (LinearLayout) finder.castView(view, R.id.llRecordBtn, "field 'llRecordBtn'");
    // Every touch event goes to llRecordBtnOnTouch, and its return value becomes the listener's
    // result, so that method alone decides whether the event is consumed.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.llRecordBtnOnTouch(p0, p1);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.exam_re_img, "field 'exam_re_img'");
    target.exam_re_img = (ImageView) finder.castView(view, R.id.exam_re_img, "field 'exam_re_img'");
    view = (View) finder.findRequiredView(source, R.id.lv_dowork_loudView, "field 'lv_dowork_loudView'");
    target.lv_dowork_loudView = (LoudView) finder.castView(view, R.id.lv_dowork_loudView, "field 'lv_dowork_loudView'");
    view = (View) finder.findRequiredView(source, R.id.rl_dowork_recordbg, "field 'rl_dowork_recordbg'");
    target.rl_dowork_recordbg = (RelativeLayout) finder.castView(view, R.id.rl_dowork_recordbg, "field 'rl_dowork_recordbg'");
    view = (View) finder.findRequiredView(source, R.id.tv_dowork_content, "field 'tv_dowork_content'");
    target.tv_dowork_content = (TextView) finder.castView(view, R.id.tv_dowork_content, "field 'tv_dowork_content'");
  }

  /**
   * Only the field references are cleared; the touch listener stays attached to the record button
   * view itself.
   */
  @Override
  public void unbind(T target) {
    target.lv_do_exam = null;
    target.llRecordBtn = null;
    target.exam_re_img = null;
    target.lv_dowork_loudView = null;
    target.rl_dowork_recordbg = null;
    target.tv_dowork_content = null;
  }
}
