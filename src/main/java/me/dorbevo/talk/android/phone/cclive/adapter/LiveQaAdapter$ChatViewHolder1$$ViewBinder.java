/*
 * Binds the views of a chat row into a ChatViewHolder1, casting each looked-up view to its field's
 * type. bind fills four fields and unbind clears the same four. Only img_live_teacher_info may be
 * absent from the layout; the message text, name and avatar views are required.
 */
package me.dorbevo.talk.android.phone.cclive.adapter;

import android.view.View;

import butterknife.ButterKnife;

import me.dorbevo.talk.android.phone.R;

public class LiveQaAdapter$ChatViewHolder1$$ViewBinder<T extends LiveQaAdapter.ChatViewHolder1> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Optional lookup: a layout without img_live_teacher_info leaves imgLiveTeacherInfo null
    // instead of failing.
    view = finder.findOptionalView(source, R.id.img_live_teacher_info, null);
    target.imgLiveTeacherInfo = finder.castView(view, R.id.img_live_teacher_info, "field 'imgLiveTeacherInfo'");
    // A required lookup fails binding when pc_chat_single_msg is not in the inflated row.
    view = finder.findRequiredView(source, R.id.pc_chat_single_msg, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.pc_chat_single_msg, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.pc_chat_single_name, "field 'mName'");
    target.mName = finder.castView(view, R.id.pc_chat_single_name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.img_chat_head_portrait, "field 'imgChatHeadPortrait'");
    target.imgChatHeadPortrait = finder.castView(view, R.id.img_chat_head_portrait, "field 'imgChatHeadPortrait'");
  }

  /**
   * Clears all four references so the holder stops keeping the row's views.
   */
  @Override public void unbind(T target) {
    target.imgLiveTeacherInfo = null;
    target.mContent = null;
    target.mName = null;
    target.imgChatHeadPortrait = null;
  }
}
