/*
 * Binds ten views of the daily ranking screen into the fields of a RankDailyActivity after the
 * base class has bound its own, and clears those fields again on unbind. Each view is found by id
 * in the source and then cast to the type of the field it is stored in.
 */
package me.dorbevo.talk.android.phone.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.view.CircularImageView;
import me.dorbevo.talk.android.phone.view.RoundImageView;

public class RankDailyActivity$$ViewBinder<T extends me.dorbevo.talk.android.phone.activity.RankDailyActivity> extends me.dorbevo.talk.android.phone.activity.BaseAppCompatActivity$$ViewBinder<T> {
  /**
   * Each pair of calls first looks up the view by id, failing with the quoted field description
   * when the layout lacks it, and then casts it to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first so views bound by the parent class are in place before this
    // class's fields are filled.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.ry_rank, "field 'ry_rank'");
    target.ry_rank = finder.castView(view, R.id.ry_rank, "field 'ry_rank'");
    view = finder.findRequiredView(source, R.id.civ_head, "field 'civ_head'");
    target.civ_head = finder.castView(view, R.id.civ_head, "field 'civ_head'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tv_user_name'");
    target.tv_user_name = finder.castView(view, R.id.tv_user_name, "field 'tv_user_name'");
    view = finder.findRequiredView(source, R.id.img_rank_first, "field 'img_rank_first'");
    target.img_rank_first = finder.castView(view, R.id.img_rank_first, "field 'img_rank_first'");
    view = finder.findRequiredView(source, R.id.tv_rank_one_name, "field 'tv_rank_one_name'");
    target.tv_rank_one_name = finder.castView(view, R.id.tv_rank_one_name, "field 'tv_rank_one_name'");
    view = finder.findRequiredView(source, R.id.tv_my_rankings, "field 'tv_my_rankings'");
    target.tv_my_rankings = finder.castView(view, R.id.tv_my_rankings, "field 'tv_my_rankings'");
    view = finder.findRequiredView(source, R.id.tv_first_score, "field 'tv_first_score'");
    target.tv_first_score = finder.castView(view, R.id.tv_first_score, "field 'tv_first_score'");
    view = finder.findRequiredView(source, R.id.li_go_challenge, "field 'li_go_challenge'");
    target.li_go_challenge = finder.castView(view, R.id.li_go_challenge, "field 'li_go_challenge'");
    view = finder.findRequiredView(source, R.id.img_rank_help, "field 'img_rank_help'");
    target.img_rank_help = finder.castView(view, R.id.img_rank_help, "field 'img_rank_help'");
    view = finder.findRequiredView(source, R.id.img_rank_back, "field 'img_rank_back'");
    target.img_rank_back = finder.castView(view, R.id.img_rank_back, "field 'img_rank_back'");
  }

  /**
   * Only nulls the fields; the views themselves are left untouched, and the parent clears its own
   * fields through the super call.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.ry_rank = null;
    target.civ_head = null;
    target.tv_user_name = null;
    target.img_rank_first = null;
    target.tv_rank_one_name = null;
    target.tv_my_rankings = null;
    target.tv_first_score = null;
    target.li_go_challenge = null;
    target.img_rank_help = null;
    target.img_rank_back = null;
  }
}
