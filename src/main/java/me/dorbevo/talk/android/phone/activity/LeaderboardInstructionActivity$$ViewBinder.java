/*
 * Binds the title text, the back button image and the instruction text of a
 * LeaderboardInstructionActivity into the activity's fields, after the base binder has handled the
 * shared views. On unbind, once the base binder has run, it sets those three fields back to null.
 * Each view is looked up as required and then cast to the type of its field.
 */
package me.dorbevo.talk.android.phone.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.dorbevo.talk.android.phone.R;

public class LeaderboardInstructionActivity$$ViewBinder<T extends LeaderboardInstructionActivity> extends BaseAppCompatActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Each lookup passes the field name as its description text for the finder.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'title_tv'");
    target.title_tv = (TextView) finder.castView(view, R.id.title_tv, "field 'title_tv'");
    view = finder.findRequiredView(source, R.id.goback, "field 'goback'");
    target.goback = (ImageView) finder.castView(view, R.id.goback, "field 'goback'");
    view = finder.findRequiredView(source, R.id.tv_db_instruction, "field 'tv_db_instruction'");
    target.tv_db_instruction = (TextView) finder.castView(view, R.id.tv_db_instruction, "field 'tv_db_instruction'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.title_tv = null;
    target.goback = null;
    target.tv_db_instruction = null;
  }
}
