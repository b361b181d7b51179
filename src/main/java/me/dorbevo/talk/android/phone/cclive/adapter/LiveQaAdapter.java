/*
 * Feeds one RecyclerView with a mixed live feed: chat messages and questions share the
 * questionEntities list. getItemViewType picks one of four layouts for each row from whether it is
 * a question and whether its user id matches the stored uid. Live items arrive one at a time
 * through add and addQuestion, which cap the list at 300, while replay items arrive in bulk and
 * the whole list is re-sorted. Answers are kept in hashMap by question id and become a nested list
 * when a question row is bound, and setShow hides chat or question rows at bind time instead of
 * removing them.
 */
package me.dorbevo.talk.android.phone.cclive.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bokecc.sdk.mobile.live.pojo.Answer;
import com.bokecc.sdk.mobile.live.pojo.Question;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.cclive.module.ChatEntity;
import me.dorbevo.talk.android.phone.cclive.module.LiveAnswerEntity;
import me.dorbevo.talk.android.phone.cclive.module.QuestionEntity;
import me.dorbevo.talk.android.phone.cclive.util.EmojiUtil;
import me.dorbevo.talk.android.phone.cclive.util.LiveSort;
import me.dorbevo.talk.android.phone.manager.FullyLinearLayoutLiveManager;
import me.dorbevo.talk.android.phone.utils.PreferencesUtils;
import me.dorbevo.talk.android.phone.view.CircleImageView;

/**
 * 问答adapter
 */
public class LiveQaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Single backing list for every row; positions given to notify calls and to getItemViewType
     * index straight into it.
     */
    private ArrayList<QuestionEntity> questionEntities;
    ArrayList<String> list;
    private LiveAnswerEntity entity;
    private Answer answer;
    /**
     * Maps a question id to all its answers joined with '#'; onBindViewHolder splits the string
     * back into one element per answer.
     */
    HashMap<String, String> hashMap;
    private VerticlLiveAnswerAdapter adapter;
    private VerticlMyLiveAnswerAdapter adapter1;
    private String selfId;
    public static HashMap<Integer, String> map_type = new HashMap<>();
    private static final String TAG = "LiveQaAdapter";
    /**
     * View type codes: 0 and 1 are chat rows from others and from the current user, 2 and 3 are
     * questions from others and from the current user.
     */
    private int otherType = 0;
    private int selfType = 1;
    private int question = 2;
    private int my_question = 3;
    /**
     * Row filter read during binding: 2 collapses chat rows, 1 collapses question rows, and any
     * other value shows everything. It starts at 0.
     */
    private int isShow;

    /**
     * Reused across binds; each question row overwrites it before building that row's answer
     * adapter.
     */
    String[] result = new String[0];

    public LiveQaAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        questionEntities = new ArrayList<>();
        list = new ArrayList<>();
        hashMap = new HashMap<>();
    }

    /**
     * Changing the filter alone does not rebind anything, so notifyDataSetChanged forces every
     * visible row to re-apply the hide/show rule.
     */
    public void setShow(int type) {
        this.isShow = type;
        notifyDataSetChanged();

    }

    public void resetQaInfos() {
    }

    /**
     * Decides the type from two checks on the row. For example, type "question" with the current
     * user's uid gives 3 (my_question), while any other type with a different uid gives 0
     * (otherType).
     */
    @Override
    public int getItemViewType(int position) {
        int type = 0;
        if (questionEntities.get(position).getType().equals("question")) {
            if (questionEntities.get(position).getUserId().equals(PreferencesUtils.getUid())) {
                type = my_question;
            } else {
                type = question;
            }
        } else {
            if (questionEntities.get(position).getUserId().equals(PreferencesUtils.getUid())) {
                type = selfType;
            } else {
                type = otherType;
            }
        }
        return type;
    }

    //问答添加数据
    public void addQuestion(Question question) {
        // Turns an incoming question into a row with type "question", which sends it down the
        // question branch of getItemViewType.
        QuestionEntity entity = new QuestionEntity();
        entity.setContent(question.getContent());
        entity.setQuestionUserName(question.getQuestionUserName());
        entity.setUserAvatar(question.getUserAvatar());
        entity.setType("question");
        entity.setUserId(question.getQuestionUserId());
        entity.setQuestionId(question.getId());
        entity.setUserRole("qa");
        questionEntities.add(entity);
        // Keeps at most 300 rows. Adding the 301st removes index 0 first, so the later insert
        // notification points at index 299, the new last row.
        if (questionEntities.size() > 300) {
            questionEntities.remove(0);
            notifyItemRemoved(0);
        }
        notifyItemInserted(questionEntities.size() - 1);
    }

    //添加聊天数据
    public void add(ChatEntity chatEntity) {
        QuestionEntity entity = new QuestionEntity();
        entity.setContent(chatEntity.getMsg());
        entity.setQuestionUserName(chatEntity.getUserName());
        entity.setUserAvatar(chatEntity.getUserAvatar());
        // Any type other than "question" counts as chat, so this value only has to differ from
        // "question"; the self-or-other choice comes from the user id.
        entity.setType("selfType");
        // Chat rows are bound without their question id being read, so this value is never looked
        // up in hashMap.
        entity.setQuestionId("1");
        entity.setUserRole(chatEntity.getUserRole());
        entity.setUserId(chatEntity.getUserId());
        questionEntities.add(entity);
        if (questionEntities.size() > 300) {
            questionEntities.remove(0);
            notifyItemRemoved(0);
        }
        notifyItemInserted(questionEntities.size() - 1);
    }

    /**
     * Bulk replay path: appends, re-sorts the whole list by LiveSort, then refreshes everything.
     * Unlike the live adds, it applies no 300-row cap.
     */
    public void addReplayQuestion(ArrayList<QuestionEntity> questionEntities) {
        this.questionEntities.addAll(questionEntities);
        Collections.sort(this.questionEntities, new LiveSort());
        notifyDataSetChanged();
    }

    public void addReplayMsg(ArrayList<QuestionEntity> questionEntities) {
        this.questionEntities.addAll(questionEntities);
        Collections.sort(this.questionEntities, new LiveSort());
        notifyDataSetChanged();
    }

    /**
     * Replaces the answer map with the caller's own map object, so answers added later through
     * addAnswerData go into that same map.
     */
    public void addReplaAnswer(HashMap<String, String> hashMap) {
        this.hashMap = hashMap;
        notifyDataSetChanged();
    }

    public void addAnswerData(Answer answer) {
        this.answer = answer;
        // The first answer for a question is stored as is; later ones are appended after '#'. For
        // example, "A" then "B" becomes "A#B", which binds as two answers.
        if (hashMap.get(answer.getQuestionId()) == null) {
            hashMap.put(answer.getQuestionId(), answer.getContent());
        } else {
            hashMap.put(answer.getQuestionId(), hashMap.get(answer.getQuestionId()) + "#" + answer.getContent());
        }
        // A full refresh is used because the position of the question this answer belongs to is
        // not tracked.
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder chatViewHolder1 = null;
        if (viewType == otherType) {
            View itemView = mInflater.inflate(R.layout.live_portrait_chat_single_other, parent, false);
            chatViewHolder1 = new ChatViewHolder1(itemView);
        } else if (viewType == selfType) {
            View itemView = mInflater.inflate(R.layout.live_portrait_chat_single_self, parent, false);
            chatViewHolder1 = new ChatViewHolder1(itemView);
        } else if (viewType == question) {
            View itemView = mInflater.inflate(R.layout.live_pc_qa_single_line, parent, false);
            chatViewHolder1 = new ChatViewHolder(itemView);
        } else {
            View itemView = mInflater.inflate(R.layout.live_my_pc_qa_single_line, parent, false);
            chatViewHolder1 = new ChatViewHolder(itemView);
        }

        return chatViewHolder1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Chat branch; rows here only ever come from the two chat layouts.
        if (holder instanceof ChatViewHolder1) {
            if (questionEntities.get(position).getUserId().equals(PreferencesUtils.getUid())) {
                // Only the current user's messages get a bubble drawable, chosen by role: 1 gives
                // blue and anything else gives green. These rows always use the self layout, so
                // recycled holders of that type keep a set background.
                if (PreferencesUtils.getUserInfo().getRole() == 1) {
                    ((ChatViewHolder1) holder).mContent.setBackgroundResource(R.drawable.chat_blue);
                } else {
                    ((ChatViewHolder1) holder).mContent.setBackgroundResource(R.drawable.chat_green);
                }

            }
            RecyclerView.LayoutParams param = (RecyclerView.LayoutParams)
                    ((ChatViewHolder1) holder).itemView.getLayoutParams();
            // The text goes through EmojiUtil as a SpannableString so the message shows its parsed
            // face markup, not the raw text.
            String msg = questionEntities.get(position).getContent();
            SpannableString ss = new SpannableString(msg);
            ((ChatViewHolder1) holder).mContent.setText(EmojiUtil.parseFaceMsg(mContext, ss));
            ((ChatViewHolder1) holder).mName.setText(questionEntities.get(position).getQuestionUserName());
            if (!TextUtils.isEmpty(questionEntities.get(position).getUserAvatar())) {
                Picasso.with(mContext).load(questionEntities.get(position).getUserAvatar()).placeholder(R.mipmap.phtho).error(R.mipmap.phtho)
                        .into(((ChatViewHolder1) holder).imgChatHeadPortrait);
            }
            // The teacher marker is shown only for role "publisher" and is set to GONE otherwise,
            // so a recycled holder never carries a stale marker.
            if (questionEntities.get(position).getUserRole().equals("publisher")) {
                ((ChatViewHolder1) holder).imgLiveTeacherInfo.setVisibility(View.VISIBLE);
            } else {
                ((ChatViewHolder1) holder).imgLiveTeacherInfo.setVisibility(View.GONE);
            }

            // Hiding sets both GONE and a 0x0 size so the row takes up no space. The else branch
            // restores WRAP_CONTENT/MATCH_PARENT because a holder collapsed earlier may be reused
            // after the filter changes.
            if (isShow == 2) {
                ((ChatViewHolder1) holder).itemView.setVisibility(View.GONE);
                param.height = 0;
                param.width = 0;
                ((ChatViewHolder1) holder).itemView.setLayoutParams(param);//设置该view的高宽设置
            } else {
                param.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                param.width = ViewGroup.LayoutParams.MATCH_PARENT;
                ((ChatViewHolder1) holder).itemView.setVisibility(View.VISIBLE);
                ((ChatViewHolder1) holder).itemView.setLayoutParams(param);//设置该view的高宽设置
            }

        } else if (holder instanceof ChatViewHolder) {
            RecyclerView.LayoutParams param = (RecyclerView.LayoutParams)
                    ((ChatViewHolder) holder).itemView.getLayoutParams();
            ((ChatViewHolder) holder).questionContent.setText(questionEntities.get(position).getContent());
            if (!TextUtils.isEmpty(questionEntities.get(position).getUserAvatar())) {
                Picasso.with(mContext).load(questionEntities.get(position).getUserAvatar()).placeholder(R.mipmap.phtho).error(R.mipmap.phtho)
                        .into(((ChatViewHolder) holder).imgQaMyName);
            }
            // Rows with no entry in hashMap get an empty array, so the nested list is built with
            // zero answers instead of keeping answers from a previous bind.
            if (hashMap.get(questionEntities.get(position).getQuestionId()) != null) {
                result = hashMap.get(questionEntities.get(position).getQuestionId()).split("#");

            } else {
                result = new String[0];
            }
            // The asker's name is set only on others' questions; the current user's question row
            // leaves questionName untouched, and that field may be null in its layout.
            if (!questionEntities.get(position).getUserId().equals(PreferencesUtils.getUid())) {
                ((ChatViewHolder) holder).questionName.setText(questionEntities.get(position).getQuestionUserName());
                // A new answer adapter and layout manager are created on every bind, so the nested
                // list always shows the answers for this position.
                adapter = new VerticlLiveAnswerAdapter(mContext, result);
                FullyLinearLayoutLiveManager linearLayoutManager = new FullyLinearLayoutLiveManager(mContext);
                ((ChatViewHolder) holder).rcyAnswer.setLayoutManager(linearLayoutManager);
                ((ChatViewHolder) holder).rcyAnswer.setAdapter(adapter);
            } else {
                adapter1 = new VerticlMyLiveAnswerAdapter(mContext, result);
                FullyLinearLayoutLiveManager linearLayoutManager = new FullyLinearLayoutLiveManager(mContext);
                ((ChatViewHolder) holder).rcyAnswer.setLayoutManager(linearLayoutManager);
                ((ChatViewHolder) holder).rcyAnswer.setAdapter(adapter1);
            }
            // Question rows are collapsed when the filter is 1, the mirror of the chat branch, and
            // fully restored otherwise because holders are recycled.
            if (isShow == 1) {
                ((ChatViewHolder) holder).itemView.setVisibility(View.GONE);
                param.height = 0;
                param.width = 0;
                ((ChatViewHolder) holder).itemView.setLayoutParams(param);//设置该view的高宽设置
            } else {
                param.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                param.width = ViewGroup.LayoutParams.MATCH_PARENT;
                ((ChatViewHolder) holder).itemView.setVisibility(View.VISIBLE);
                ((ChatViewHolder) holder).itemView.setLayoutParams(param);//设置该view的高宽设置
            }

        }
    }

    @Override
    public int getItemCount() {
        return questionEntities.size();
    }

    /**
     * 问答ViewHodler
     */
    final class ChatViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_question_name)
        @Nullable
        TextView questionName;
        @Bind(R.id.tv_question)
        TextView questionContent;

        @Bind(R.id.rcy_answer)
        RecyclerView rcyAnswer;

        @Bind(R.id.img_qa_my_name)
        CircleImageView imgQaMyName;

        public ChatViewHolder(View itemView) {
            super(itemView);
            // Fills the @Bind fields through the generated ViewBinder; questionName may stay null
            // when the layout lacks it.
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * 聊天信息 ViewHolder
     */
    final class ChatViewHolder1 extends RecyclerView.ViewHolder {
        @Bind(R.id.img_chat_head_portrait)
        CircleImageView imgChatHeadPortrait;
        @Bind(R.id.pc_chat_single_name)
        TextView mName;
        @Bind(R.id.pc_chat_single_msg)
        TextView mContent;

        @Bind(R.id.img_live_teacher_info)
        @Nullable
        ImageView imgLiveTeacherInfo;

        ChatViewHolder1(View itemView) {
            super(itemView);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            // Binding has to run in the constructor so the view fields are set before
            // onBindViewHolder uses them.
            ButterKnife.bind(this, itemView);
        }
    }

}
