/*
 * Connects ContestWebview's web view, title text and back button to their fields after the base
 * class binding, and resets them to null on unbind. Each lookup throws if its id is missing from
 * the layout.
 */
package me.dorbevo.talk.android.phone.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.view.ProgressWebView;

public class ContestWebview$$ViewBinder<T extends ContestWebview> extends BaseAppCompatActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The base class's views are bound first, before this activity's three fields.
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.contest_pro_webview, "field 'contest_pro_webview'");
        target.contest_pro_webview = finder.castView(view, R.id.contest_pro_webview, "field 'contest_pro_webview'");
        view = finder.findRequiredView(source, R.id.title_tv, "field 'title_tv'");
        target.title_tv = finder.castView(view, R.id.title_tv, "field 'title_tv'");
        view = finder.findRequiredView(source, R.id.goback, "field 'goback'");
        target.goback = finder.castView(view, R.id.goback, "field 'goback'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // These three assignments clear the same fields that bind sets.
        target.contest_pro_webview = null;
        target.title_tv = null;
        target.goback = null;
    }
}
