/*
 * Binds the catalog activity's layout views into its fields and routes clicks to one handler. bind
 * first lets the base binder attach its own views. It then looks up each required view by id,
 * casts it to the field's declared type and stores it on the target. For the more, start-answer,
 * start-preview, upload, buy and confirm views it also sets a debouncing listener that forwards to
 * target.onViewClicked. unbind lets the base binder clear its views, then nulls every field that
 * bind set.
 */
package me.dorbevo.talk.android.phone.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.dorbevo.talk.android.phone.R;

/**
 * The type parameter lets this binder serve ExamCatalogActivity and its subclasses, while the base
 * binder handles fields declared higher up.
 */
public class ExamCatalogActivity$$ViewBinder<T extends ExamCatalogActivity> extends BaseAppCompatActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The superclass runs first, so the base activity's views are bound before this class
        // fills its own fields.
        super.bind(finder, target, source);
        View view;
        // ButterKnife's findRequiredView fails with this description in the message if the id is
        // not in the inflated layout, so every id listed here must exist in the activity's layout.
        view = finder.findRequiredView(source, R.id.listview, "field 'listView'");
        // castView casts to the field's declared type. A layout view of a different class fails
        // here, again with the description.
        target.listView = finder.castView(view, R.id.listview, "field 'listView'");
        view = finder.findRequiredView(source, R.id.description, "field 'description'");
        target.description = finder.castView(view, R.id.description, "field 'description'");
        view = finder.findRequiredView(source, R.id.tv_yulan, "field 'tv_yulan'");
        target.tv_yulan = finder.castView(view, R.id.tv_yulan, "field 'tv_yulan'");
        view = finder.findRequiredView(source, R.id.tv_start_answer, "field 'tvStartAnswer' and method 'onViewClicked'");
        target.tvStartAnswer = finder.castView(view, R.id.tv_start_answer, "field 'tvStartAnswer'");
        // DebouncingOnClickListener lets through one click and ignores others until the main
        // thread's next pass. Fast double taps on start-answer therefore launch the exam screen
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view shares this single handler, which branches on the view id.
                // Adding a button means adding a case there as well.
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_start_preview, "field 'tvStartPreview' and method 'onViewClicked'");
        target.tvStartPreview = finder.castView(view, R.id.tv_start_preview, "field 'tvStartPreview'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_shuoming, "field 'llShuoming'");
        target.llShuoming = finder.castView(view, R.id.ll_shuoming, "field 'llShuoming'");
        view = finder.findRequiredView(source, R.id.catalog_result_scrollView, "field 'catalog_result_scrollView'");
        target.catalog_result_scrollView = finder.castView(view, R.id.catalog_result_scrollView, "field 'catalog_result_scrollView'");
        view = finder.findRequiredView(source, R.id.bigtitle, "field 'bigtitle'");
        target.bigtitle = finder.castView(view, R.id.bigtitle, "field 'bigtitle'");
        view = finder.findRequiredView(source, R.id.commit_score, "field 'commit_score'");
        target.commit_score = finder.castView(view, R.id.commit_score, "field 'commit_score'");
        view = finder.findRequiredView(source, R.id.tv_upload, "field 'tvUpload' and method 'onViewClicked'");
        target.tvUpload = finder.castView(view, R.id.tv_upload, "field 'tvUpload'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.commit_time, "field 'commit_time'");
        target.commit_time = finder.castView(view, R.id.commit_time, "field 'commit_time'");
        view = finder.findRequiredView(source, R.id.catalog_title, "field 'catalog_result_title'");
        // The field is declared as a plain View, so the found view is stored without a cast.
        target.catalog_result_title = view;
        // The ll panel is bound here, and the make_sure button bound further down is the click
        // that hides it again.
        view = finder.findRequiredView(source, R.id.ll, "field 'll'");
        target.ll = finder.castView(view, R.id.ll, "field 'll'");
        view = finder.findRequiredView(source, R.id.tv_text, "field 'textView'");
        target.textView = finder.castView(view, R.id.tv_text, "field 'textView'");
        view = finder.findRequiredView(source, R.id.ll_baok, "field 'll_baok'");
        target.ll_baok = finder.castView(view, R.id.ll_baok, "field 'll_baok'");
        view = finder.findRequiredView(source, R.id.linear_commit_time, "field 'linear_commit_time'");
        target.linear_commit_time = finder.castView(view, R.id.linear_commit_time, "field 'linear_commit_time'");
        view = finder.findRequiredView(source, R.id.spend_time, "field 'spend_time'");
        target.spend_time = finder.castView(view, R.id.spend_time, "field 'spend_time'");
        view = finder.findRequiredView(source, R.id.tv_desc_score, "field 'tv_desc_score'");
        target.tv_desc_score = finder.castView(view, R.id.tv_desc_score, "field 'tv_desc_score'");
        view = finder.findRequiredView(source, R.id.title_tv, "field 'title_tv'");
        target.title_tv = finder.castView(view, R.id.title_tv, "field 'title_tv'");
        view = finder.findRequiredView(source, R.id.more, "field 'tv_more' and method 'onViewClicked'");
        target.tv_more = finder.castView(view, R.id.more, "field 'tv_more'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.tv_best_socre, "field 'tvBestScore'");
        target.tvBestScore = finder.castView(view, R.id.tv_best_socre, "field 'tvBestScore'");
        view = finder.findRequiredView(source, R.id.tv_scre_time, "field 'tvScoreTime'");
        target.tvScoreTime = finder.castView(view, R.id.tv_scre_time, "field 'tvScoreTime'");
        view = finder.findRequiredView(source, R.id.tv_buy_couse, "field 'tv_buy_couse' and method 'onViewClicked'");
        target.tv_buy_couse = finder.castView(view, R.id.tv_buy_couse, "field 'tv_buy_couse'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_refuel, "field 'tv_refuel'");
        target.tv_refuel = finder.castView(view, R.id.tv_refuel, "field 'tv_refuel'");
        view = finder.findRequiredView(source, R.id.tv_look_answer, "field 'tv_look_answer'");
        target.tv_look_answer = finder.castView(view, R.id.tv_look_answer, "field 'tv_look_answer'");
        view = finder.findRequiredView(source, R.id.tv_des, "field 'tv_des'");
        target.tv_des = finder.castView(view, R.id.tv_des, "field 'tv_des'");
        view = finder.findRequiredView(source, R.id.catalog_result, "field 'catalog_result'");
        target.catalog_result = finder.castView(view, R.id.catalog_result, "field 'catalog_result'");
        view = finder.findRequiredView(source, R.id.title_right, "field 'title_right'");
        target.title_right = finder.castView(view, R.id.title_right, "field 'title_right'");
        view = finder.findRequiredView(source, R.id.iv_evaluated, "field 'iv_evaluated'");
        target.iv_evaluated = finder.castView(view, R.id.iv_evaluated, "field 'iv_evaluated'");
        // The header views bound from here on are only shown in the rankings-detail mode of the
        // activity.
        view = finder.findRequiredView(source, R.id.ll_head, "field 'mLlHead'");
        target.mLlHead = finder.castView(view, R.id.ll_head, "field 'mLlHead'");
        view = finder.findRequiredView(source, R.id.iv_head, "field 'mIvHead'");
        target.mIvHead = finder.castView(view, R.id.iv_head, "field 'mIvHead'");
        view = finder.findRequiredView(source, R.id.tv_deail, "field 'mTvDeail'");
        target.mTvDeail = finder.castView(view, R.id.tv_deail, "field 'mTvDeail'");
        view = finder.findRequiredView(source, R.id.tv_gx, "field 'mTvGx'");
        target.mTvGx = finder.castView(view, R.id.tv_gx, "field 'mTvGx'");
        // make_sure is bound only for its click. No field holds it, so unbind has nothing to clear
        // for it.
        view = finder.findRequiredView(source, R.id.make_sure, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clearing the fields drops the activity's references to the destroyed views. The click
     * listeners stay on the views themselves.
     */
    @Override
    public void unbind(T target) {
        // The base binder clears its own fields first, in the mirror order of bind.
        super.unbind(target);
        target.listView = null;
        target.description = null;
        target.tv_yulan = null;
        target.tvStartAnswer = null;
        target.tvStartPreview = null;
        target.llShuoming = null;
        target.catalog_result_scrollView = null;
        target.bigtitle = null;
        target.commit_score = null;
        target.tvUpload = null;
        target.commit_time = null;
        target.catalog_result_title = null;
        target.ll = null;
        target.textView = null;
        target.ll_baok = null;
        target.linear_commit_time = null;
        target.spend_time = null;
        target.tv_desc_score = null;
        target.title_tv = null;
        target.tv_more = null;
        target.tvBestScore = null;
        target.tvScoreTime = null;
        target.tv_buy_couse = null;
        target.tv_refuel = null;
        target.tv_look_answer = null;
        target.tv_des = null;
        target.catalog_result = null;
        target.title_right = null;
        target.iv_evaluated = null;
        target.mLlHead = null;
        target.mIvHead = null;
        target.mTvDeail = null;
        target.mTvGx = null;
    }
}
