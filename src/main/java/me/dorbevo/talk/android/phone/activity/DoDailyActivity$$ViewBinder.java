/*
 * Connects the inflated layout's views to a DoDailyActivity's package-visible fields and wires two
 * of them to its handlers. bind first lets the parent binder run, then looks up each view by
 * resource id, casts it to the field's declared type and stores it. The back button forwards
 * debounced clicks to onClick, and the record button forwards raw touch events to
 * llRecordBtnOnTouch. unbind undoes the field assignments in the same order, after the parent
 * unbind.
 */
package me.dorbevo.talk.android.phone.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.view.LoudView;
import me.dorbevo.talk.android.phone.view.ReversalView;

/**
 * The type bound lets a subclass of DoDailyActivity reuse this binder, and the superclass binder
 * is called first in both bind and unbind so the parent's own bindings are handled too.
 */
public class DoDailyActivity$$ViewBinder<T extends DoDailyActivity> extends BaseAppCompatActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // findRequiredView fails with an error that quotes the description string when the id is
        // absent, so every id listed here must exist in the layout the activity inflates.
        view = (View) finder.findRequiredView(source, R.id.goback, "field 'goback' and method 'onClick'");
        target.goback = finder.castView(view, R.id.goback, "field 'goback'");
        // The debouncing listener ignores clicks that follow another one too closely, so a fast
        // double tap on back reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.image, "field 'image'");
        target.image = finder.castView(view, R.id.image, "field 'image'");
        view = (View) finder.findRequiredView(source, R.id.title_tv, "field 'title_tv'");
        target.title_tv = finder.castView(view, R.id.title_tv, "field 'title_tv'");
        view = (View) finder.findRequiredView(source, R.id.more, "field 'more'");
        target.more = finder.castView(view, R.id.more, "field 'more'");
        view = (View) finder.findRequiredView(source, R.id.title_right, "field 'title_right'");
        target.title_right = finder.castView(view, R.id.title_right, "field 'title_right'");
        view = (View) finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
        view = (View) finder.findRequiredView(source, R.id.ivVoice, "field 'ivVoice'");
        target.ivVoice = finder.castView(view, R.id.ivVoice, "field 'ivVoice'");
        view = (View) finder.findRequiredView(source, R.id.tvDuration, "field 'tvDuration'");
        target.tvDuration = finder.castView(view, R.id.tvDuration, "field 'tvDuration'");
        view = (View) finder.findRequiredView(source, R.id.rlScore, "field 'rlScore'");
        target.rlScore = finder.castView(view, R.id.rlScore, "field 'rlScore'");
        view = (View) finder.findRequiredView(source, R.id.llRecordBtn, "field 'llRecordBtn' and method 'llRecordBtnOnTouch'");
        target.llRecordBtn = finder.castView(view, R.id.llRecordBtn, "field 'llRecordBtn'");
        // The activity's return value is passed through unchanged: true consumes the event, and
        // false lets the view's own touch handling run for it.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                return target.llRecordBtnOnTouch(p0, p1);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.llWorkContent, "field 'llWorkContent'");
        target.llWorkContent = finder.castView(view, R.id.llWorkContent, "field 'llWorkContent'");
        view = (View) finder.findRequiredView(source, R.id.rl_dowork_recordbg, "field 'rl_dowork_recordbg'");
        target.rl_dowork_recordbg = finder.castView(view, R.id.rl_dowork_recordbg, "field 'rl_dowork_recordbg'");
        view = (View) finder.findRequiredView(source, R.id.tv_dowork_content, "field 'tv_dowork_content'");
        target.tv_dowork_content = finder.castView(view, R.id.tv_dowork_content, "field 'tv_dowork_content'");
        view = (View) finder.findRequiredView(source, R.id.lv_dowork_loudView, "field 'lv_dowork_loudView'");
        target.lv_dowork_loudView = finder.castView(view, R.id.lv_dowork_loudView, "field 'lv_dowork_loudView'");
        view = (View) finder.findRequiredView(source, R.id.rlRoot, "field 'rlRoot'");
        // rlRoot is declared as a plain View, so it is assigned directly without castView.
        target.rlRoot = view;
    }

    @Override
    public void unbind(T target) {
        // After the parent has cleared its references, each field bound above is set to null, so
        // the activity must not use them once unbind has run.
        super.unbind(target);
        target.goback = null;
        target.image = null;
        target.title_tv = null;
        target.more = null;
        target.title_right = null;
        target.tvContent = null;
        target.ivVoice = null;
        target.tvDuration = null;
        target.rlScore = null;
        target.llRecordBtn = null;
        target.llWorkContent = null;
        target.rl_dowork_recordbg = null;
        target.tv_dowork_content = null;
        target.lv_dowork_loudView = null;
        target.rlRoot = null;
    }
}
