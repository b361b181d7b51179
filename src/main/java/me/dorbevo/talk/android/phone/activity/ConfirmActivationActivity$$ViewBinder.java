/*
 * Connects each view that ConfirmActivationActivity needs to its field, once the base class has
 * connected its own views, and clears those fields again on unbind. bind looks up every view by
 * resource id in source with findRequiredView, which throws if the id is absent and uses the
 * quoted description to name the field in that error. castView then converts the view to the
 * field's declared type. unbind first lets the superclass clear its fields and then sets every
 * field here to null, so the activity no longer holds the view hierarchy.
 */
package me.dorbevo.talk.android.phone.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.view.NoScrollListView;

public class ConfirmActivationActivity$$ViewBinder<T extends ConfirmActivationActivity> extends BaseAppCompatActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Superclass binding runs first, so the views declared in BaseAppCompatActivity are set
        // before this activity's own.
        super.bind(finder, target, source);

        View view;
        // The third argument only labels the error message; lookup goes by R.id.unit_list, so a
        // layout without that id fails here rather than leaving the field null.
        view = finder.findRequiredView(source, R.id.unit_list, "field 'unit_list'");
        // castView converts the found View to the field's type, here NoScrollListView; a view of
        // another type at this id fails at this step.
        target.unit_list = finder.castView(view, R.id.unit_list, "field 'unit_list'");
        view = finder.findRequiredView(source, R.id.face_state_img, "field 'face_state_img'");
        target.face_state_img = finder.castView(view, R.id.face_state_img, "field 'face_state_img'");
        view = finder.findRequiredView(source, R.id.tv_result_hint, "field 'tv_result_hint'");
        target.tv_result_hint = finder.castView(view, R.id.tv_result_hint, "field 'tv_result_hint'");
        view = finder.findRequiredView(source, R.id.title_tv, "field 'title_tv'");
        target.title_tv = finder.castView(view, R.id.title_tv, "field 'title_tv'");
        view = finder.findRequiredView(source, R.id.is_shrinkage_img, "field 'is_shrinkage_img'");
        target.is_shrinkage_img = finder.castView(view, R.id.is_shrinkage_img, "field 'is_shrinkage_img'");
        view = finder.findRequiredView(source, R.id.goback, "field 'goback'");
        target.goback = finder.castView(view, R.id.goback, "field 'goback'");
        view = finder.findRequiredView(source, R.id.activation_btn1, "field 'activation_btn1'");
        target.activation_btn1 = finder.castView(view, R.id.activation_btn1, "field 'activation_btn1'");
        view = finder.findRequiredView(source, R.id.activation_btn2, "field 'activation_btn2'");
        target.activation_btn2 = finder.castView(view, R.id.activation_btn2, "field 'activation_btn2'");
        view = finder.findRequiredView(source, R.id.tv_is_shrinkage, "field 'tv_is_shrinkage'");
        target.tv_is_shrinkage = finder.castView(view, R.id.tv_is_shrinkage, "field 'tv_is_shrinkage'");
        view = finder.findRequiredView(source, R.id.is_shrinkage_rl, "field 'is_shrinkage_rl'");
        target.is_shrinkage_rl = finder.castView(view, R.id.is_shrinkage_rl, "field 'is_shrinkage_rl'");
        view = finder.findRequiredView(source, R.id.title_student, "field 'title_student'");
        target.title_student = finder.castView(view, R.id.title_student, "field 'title_student'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Each field bound above is reset here, so bind and unbind must stay in step when a view
        // is added or removed.
        target.unit_list = null;
        target.face_state_img = null;
        target.tv_result_hint = null;
        target.title_tv = null;
        target.is_shrinkage_img = null;
        target.goback = null;
        target.activation_btn1 = null;
        target.activation_btn2 = null;
        target.tv_is_shrinkage = null;
        target.is_shrinkage_rl = null;
        target.title_student = null;
    }
}
