/*
 * Binds the fragment's view fields to views in its inflated layout, as ButterKnife's generated
 * ViewBinder. bind finds each view by id with findRequiredView, which throws when the id is
 * missing. It then casts the view to the field's declared type with castView; the quoted field
 * name only labels the error. unbind sets the same thirteen fields back to null, so both methods
 * must change together when a @Bind field is added or removed.
 */
package me.dorbevo.talk.android.phone.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.dorbevo.talk.android.phone.R;

public class LiveStudentInteractionFragment$$ViewBinder<T extends LiveStudentInteractionFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch View is reused for every lookup, and each pair of lines finds a view and then
    // casts it into the target field.
    View view;
    view = finder.findRequiredView(source, R.id.chat_container, "field 'mChatList'");
    target.mChatList = (RecyclerView) finder.castView(view, R.id.chat_container, "field 'mChatList'");
    view = finder.findRequiredView(source, R.id.id_push_chat_input, "field 'mInput'");
    target.mInput = (EditText) finder.castView(view, R.id.id_push_chat_input, "field 'mInput'");
    view = finder.findRequiredView(source, R.id.id_push_chat_emoji, "field 'mEmoji'");
    target.mEmoji = (ImageView) finder.castView(view, R.id.id_push_chat_emoji, "field 'mEmoji'");
    view = finder.findRequiredView(source, R.id.id_push_emoji_grid, "field 'mEmojiGrid'");
    target.mEmojiGrid = (GridView) finder.castView(view, R.id.id_push_emoji_grid, "field 'mEmojiGrid'");
    view = finder.findRequiredView(source, R.id.id_push_chat_send, "field 'idPushChatSend'");
    target.idPushChatSend = (Button) finder.castView(view, R.id.id_push_chat_send, "field 'idPushChatSend'");
    view = finder.findRequiredView(source, R.id.li_hand_put_questions, "field 'liPutQuestions'");
    target.liPutQuestions = (LinearLayout) finder.castView(view, R.id.li_hand_put_questions, "field 'liPutQuestions'");
    view = finder.findRequiredView(source, R.id.li_live_lt_switch, "field 'liLiveLtSwitch'");
    target.liLiveLtSwitch = (LinearLayout) finder.castView(view, R.id.li_live_lt_switch, "field 'liLiveLtSwitch'");
    view = finder.findRequiredView(source, R.id.tv_notice_content, "field 'tvNoticeContent'");
    target.tvNoticeContent = (TextView) finder.castView(view, R.id.tv_notice_content, "field 'tvNoticeContent'");
    view = finder.findRequiredView(source, R.id.li_notive_big, "field 'liNotiveBig'");
    // li_notive_big is cast to ImageView, while li_live_notice and img_notice_fork are cast to
    // LinearLayout. castView fails at bind time if the layout declares a different view class for
    // any of these ids.
    target.liNotiveBig = (ImageView) finder.castView(view, R.id.li_notive_big, "field 'liNotiveBig'");
    view = finder.findRequiredView(source, R.id.li_live_notice, "field 'liLiveNotice'");
    target.liLiveNotice = (LinearLayout) finder.castView(view, R.id.li_live_notice, "field 'liLiveNotice'");
    view = finder.findRequiredView(source, R.id.img_notice_fork, "field 'ImgNoticeFork'");
    target.ImgNoticeFork = (LinearLayout) finder.castView(view, R.id.img_notice_fork, "field 'ImgNoticeFork'");
    view = finder.findRequiredView(source, R.id.rl_chat, "field 'rlChat'");
    target.rlChat = (RelativeLayout) finder.castView(view, R.id.rl_chat, "field 'rlChat'");
    view = finder.findRequiredView(source, R.id.li_live_no_msg, "field 'liLiveNoMsg'");
    target.liLiveNoMsg = (LinearLayout) finder.castView(view, R.id.li_live_no_msg, "field 'liLiveNoMsg'");
  }

  @Override
  public void unbind(T target) {
    // These are cleared in the same order bind assigned them. After this the fragment must not
    // touch these fields until bind runs again on a new view.
    target.mChatList = null;
    target.mInput = null;
    target.mEmoji = null;
    target.mEmojiGrid = null;
    target.idPushChatSend = null;
    target.liPutQuestions = null;
    target.liLiveLtSwitch = null;
    target.tvNoticeContent = null;
    target.liNotiveBig = null;
    target.liLiveNotice = null;
    target.ImgNoticeFork = null;
    target.rlChat = null;
    target.liLiveNoMsg = null;
  }
}
