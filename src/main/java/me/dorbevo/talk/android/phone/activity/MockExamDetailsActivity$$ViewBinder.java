/*
 * Binds the mock exam details screen's views into the activity's fields and clears them again, on
 * top of the base activity's binder. bind lets the superclass bind its views first, then for each
 * of eight ids finds a required view in the source and casts it to the field's type. unbind nulls
 * the same eight fields after the superclass unbinds, so the two lists must be kept in step when a
 * view is added or removed.
 */
package me.dorbevo.talk.android.phone.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.dorbevo.talk.android.phone.R;

public class MockExamDetailsActivity$$ViewBinder<T extends MockExamDetailsActivity> extends BaseAppCompatActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Superclass binding runs first so the base activity's own views are set before these
        // fields.
        super.bind(finder, target, source);

        View view;
        // findRequiredView throws when the id is not in the inflated layout, naming the field from
        // this description, so every id here must exist in the activity's layout.
        view = (View) finder.findRequiredView(source, R.id.img_mock_exam_back, "field 'img_mock_exam_back'");
        // castView converts the found view to the field's declared type, reusing the same
        // description if the cast fails; the view type in the layout must match the field type.
        target.img_mock_exam_back = (ImageView) finder.castView(view, R.id.img_mock_exam_back, "field 'img_mock_exam_back'");
        view = (View) finder.findRequiredView(source, R.id.tv_mock_exam_head, "field 'tv_mock_exam_head'");
        target.tv_mock_exam_head = (TextView) finder.castView(view, R.id.tv_mock_exam_head, "field 'tv_mock_exam_head'");
        view = (View) finder.findRequiredView(source, R.id.tv_exam_time, "field 'tv_exam_time'");
        target.tv_exam_time = (TextView) finder.castView(view, R.id.tv_exam_time, "field 'tv_exam_time'");
        view = (View) finder.findRequiredView(source, R.id.tv_topic_num, "field 'tv_topic_num'");
        target.tv_topic_num = (TextView) finder.castView(view, R.id.tv_topic_num, "field 'tv_topic_num'");
        view = (View) finder.findRequiredView(source, R.id.tv_full_mark, "field 'tv_full_mark'");
        target.tv_full_mark = (TextView) finder.castView(view, R.id.tv_full_mark, "field 'tv_full_mark'");
        view = (View) finder.findRequiredView(source, R.id.btn_begin_exam, "field 'btn_begin_exam'");
        target.btn_begin_exam = (Button) finder.castView(view, R.id.btn_begin_exam, "field 'btn_begin_exam'");
        view = (View) finder.findRequiredView(source, R.id.look_history_btn, "field 'look_history_btn'");
        target.look_history_btn = (TextView) finder.castView(view, R.id.look_history_btn, "field 'look_history_btn'");
        view = (View) finder.findRequiredView(source, R.id.title_course, "field 'title_course'");
        target.title_course = (RelativeLayout) finder.castView(view, R.id.title_course, "field 'title_course'");
    }

    @Override
    public void unbind(T target) {
        // The base fields are released by the superclass, and this class then clears only the
        // fields it bound itself.
        super.unbind(target);

        // Nulling each bound field drops the activity's references to its views after unbind.
        target.img_mock_exam_back = null;
        target.tv_mock_exam_head = null;
        target.tv_exam_time = null;
        target.tv_topic_num = null;
        target.tv_full_mark = null;
        target.btn_begin_exam = null;
        target.look_history_btn = null;
        target.title_course = null;
    }
}
