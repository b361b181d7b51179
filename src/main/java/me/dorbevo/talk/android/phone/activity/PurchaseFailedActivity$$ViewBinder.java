/*
 * Binds the views of PurchaseFailedActivity through ButterKnife's Finder and releases them again.
 * bind looks up every field's view by its layout id and casts it to the field's declared type.
 * unbind clears those same seven fields, and each method first lets the base binder handle its own
 * fields.
 */
package me.dorbevo.talk.android.phone.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.dorbevo.talk.android.phone.R;

public class PurchaseFailedActivity$$ViewBinder<T extends PurchaseFailedActivity> extends BaseAppCompatActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Calling the base binder first lets the fields declared in BaseAppCompatActivity be
        // filled before this screen's own fields.
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails with an exception naming the quoted field if the id is missing
        // from the layout. castView then converts the found View to the field's type, here
        // ImageView.
        view = finder.findRequiredView(source, R.id.fail_back, "field 'fail_back'");
        target.fail_back = finder.castView(view, R.id.fail_back, "field 'fail_back'");

        view = finder.findRequiredView(source, R.id.title_buy_fail, "field 'title_buy_fail'");
        target.title_buy_fail = finder.castView(view, R.id.title_buy_fail, "field 'title_buy_fail'");

        view = finder.findRequiredView(source, R.id.tv_hint1, "field 'tv_hint1'");
        target.tv_hint1 = finder.castView(view, R.id.tv_hint1, "field 'tv_hint1'");

        view = finder.findRequiredView(source, R.id.again_pay_btn, "field 'again_pay_btn'");
        target.again_pay_btn = finder.castView(view, R.id.again_pay_btn, "field 'again_pay_btn'");

        view = finder.findRequiredView(source, R.id.tv_count_down, "field 'tv_count_down'");
        target.tv_count_down = finder.castView(view, R.id.tv_count_down, "field 'tv_count_down'");

        view = finder.findRequiredView(source, R.id.face_state, "field 'face_state'");
        target.face_state = finder.castView(view, R.id.face_state, "field 'face_state'");
        view = finder.findRequiredView(source, R.id.rl_purchase_failed_title, "field 'rl_purchase_failed_title'");
        target.rl_purchase_failed_title = finder.castView(view, R.id.rl_purchase_failed_title, "field 'rl_purchase_failed_title'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Nulling every bound field lets the views be freed once the activity is gone. Any field
        // added to bind needs a matching line here.
        target.fail_back = null;
        target.title_buy_fail = null;
        target.tv_hint1 = null;
        target.again_pay_btn = null;
        target.tv_count_down = null;
        target.face_state = null;
        target.rl_purchase_failed_title = null;
    }
}
