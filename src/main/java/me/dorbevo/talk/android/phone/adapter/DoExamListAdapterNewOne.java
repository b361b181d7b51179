/*
 * Adapter that draws one row per sentence of an exam exercise and keeps a numeric display state
 * for each row. The constructor finds the first unrecorded sentence and fills holdersFlag with
 * state 1 for every row. getView recomputes each row's state from its current_type and from
 * currPosition, then hands it to changeItemState, which sets the row's colour and whether its
 * result area is shown. Taps that change currPosition or a play count call notifyDataSetChanged,
 * so every row is redrawn and its state recomputed. Static flags from ExamCatalogActivity,
 * StudentWorkFragment and GlobalParams select which controls are active.
 */
package me.dorbevo.talk.android.phone.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.BRIMELOR.utils.UIUtils;

import java.util.ArrayList;
import java.util.HashMap;

import me.dorbevo.talk.android.phone.GlobalParams;
import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.activity.ExamCatalogActivity;
import me.dorbevo.talk.android.phone.bean.DetailNew;
import me.dorbevo.talk.android.phone.fragment.StudentWorkFragment;
import me.dorbevo.talk.android.phone.holder.BaseHolderView;
import me.dorbevo.talk.android.phone.utils.Animation3DUtil;
import me.dorbevo.talk.android.phone.utils.New_VoiceUtils;
import me.dorbevo.talk.android.phone.utils.PicassoUtils;
import me.dorbevo.talk.android.phone.utils.pictrueutil.Global;
import me.dorbevo.talk.android.phone.utils.pictrueutil.PagerActivity;

public class DoExamListAdapterNewOne extends DoExamAllBaseAdapter {

    private DetailNew.DataEntity detail;

    /**
     * Static, so the click timestamp is shared by every instance of this adapter.
     */
    private static long lastClickTime;


    /**
     * detail.getList() must hold at least one item, because hw_quiz_id is read from element 0.
     */
    public DoExamListAdapterNewOne(DetailNew.DataEntity detail , Context context, String currentType, boolean showBaseWork, ListView lv, long stu_job_id) {
        super(detail);
        this.stu_job_id = stu_job_id;
        Animation3DUtil.getInstance().clearList();
        this.list = detail.getList();
        this.detail = detail;
        hw_quiz_id = detail.getList().get(0).getHw_quiz_id();
        this.showBestWork = showBaseWork;
        this.context = context;
        this.currentType = currentType;
        this.lv = lv;
        // doneMap maps each row index to whether that item already has a current_mp3 recording. It
        // is keyed 0..size-1, which the search loop below relies on.
        this.doneMap = new HashMap<>();
        for (int i = 0; i < this.list.size(); i++) {
            doneMap.put(i, !TextUtils.isEmpty(this.list.get(i).getCurrent_mp3()));
        }
        needNewPage = (doneMap.containsValue(false));

        // In modes "1" and "2", currPosition starts at the first unrecorded row. For flags [true,
        // false, false] that is row 1. If every row is recorded, currPosition keeps the value it
        // had before this constructor ran.
        if (needNewPage) {
            if ("1".equals(this.currentType) || "2".equals(this.currentType)) {
                for (int i = 0; i < this.doneMap.size(); i++) {
                    if (!this.doneMap.get(i)) {
                        currPosition = i;
                        break;
                    }
                }
            }
        }

        // One state entry per row, starting at 1, the plain white row with its result area hidden.
        // getView overwrites each entry by index.
        holdersFlag = new ArrayList<>();
        for (int i = 0; i < this.list.size(); i++) {
            holdersFlag.add(1);
        }
    }

    /**
     * States 1 and 2 hide llWorkContent, while 3 and 4 show it. States 2 and 4 share the "doing"
     * background that marks the selected row. INVISIBLE keeps the row height steady between
     * states, and any other value leaves the row unchanged.
     */
    @Override
    protected void changeItemState(int state, BaseHolderView viewHolder) {
        switch (state) {
            case 1:
                ((HolderView) viewHolder).rlItem.setBackgroundColor(UIUtils.getColor(R.color.white));
                ((HolderView) viewHolder).llWorkContent.setVisibility(View.INVISIBLE);
                break;
            case 2:
                ((HolderView) viewHolder).rlItem.setBackgroundColor(UIUtils.getColor(R.color.do_work_item_doing_bg));
                ((HolderView) viewHolder).llWorkContent.setVisibility(View.INVISIBLE);
                break;
            case 3:
                ((HolderView) viewHolder).rlItem.setBackgroundColor(UIUtils.getColor(R.color.do_work_item_done_bg));
                ((HolderView) viewHolder).llWorkContent.setVisibility(View.VISIBLE);
                break;
            case 4:
                ((HolderView) viewHolder).rlItem.setBackgroundColor(UIUtils.getColor(R.color.do_work_item_doing_bg));
                ((HolderView) viewHolder).llWorkContent.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }



    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final HolderView holder;
        // Recycled rows reuse the holder stored in the tag, so every view touched below has to be
        // set on each call. Otherwise it would keep whatever the previous row left.
        if (convertView != null) {
            holder = (HolderView) convertView.getTag();
        } else {
            convertView = View.inflate(context, R.layout.list_item_text_reading_exam, null);
            holder = new HolderView(convertView);
            convertView.setTag(holder);
        }

        /*图片*/
        if (detail.getQuiz_type().trim().equals("listen and answer") && detail.getList().get(0).getImages().length != 0 && !TextUtils.isEmpty(detail.getList().get(0).getImages()[0])) {
            // The picture belongs to the first item, so only row 0 shows it. Every other row hides
            // it explicitly, because a recycled row 0 view may still have it visible.
            if (position == 0) {
                holder.iv_picture.setVisibility(View.VISIBLE);
                holder.tv_pic.setVisibility(View.VISIBLE);
                PicassoUtils.show(context, detail.getList().get(0).getImages()[0], holder.iv_picture);
                Log.e("imgimgimg", detail.getList().get(0).getImages()[0]);
                holder.iv_picture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Global.setImageSource(detail.getList().get(0).getImages());
                        Intent it = new Intent(context, PagerActivity.class);
                        it.putExtra("url", detail.getList().get(0).getImages());
                        context.startActivity(it);
                        ((Activity) context).overridePendingTransition(R.drawable.open_activity,R.drawable.exti_activity);
                    }
                });
            }else {
                holder.iv_picture.setVisibility(View.GONE);
                holder.tv_pic.setVisibility(View.GONE);
            }

        }

        /*录音播放次数(x/n)*/
        holder.tvClickTimes.setText("(" + list.get(position).getPlayTimes() + "/" + clickNum + ")");

        /*设置文本*/
        if (detail.getQuiz_type().trim().equals("topic ask")) {
            // For topic ask, "Question#Answer" splits into tv_ask "Question" and tvContent
            // "Answer". Text with no '#' hides tv_ask and becomes word-tappable instead.
            if (list.get(position).getEn().split("#").length > 1) {
                holder.tv_ask.setVisibility(View.VISIBLE);
                holder.tv_ask.setText(list.get(position).getEn().split("#")[0]);
                holder.tvContent.setText(list.get(position).getEn().split("#")[1]);
            } else {
                holder.tv_ask.setVisibility(View.GONE);
                holder.tvContent.setText(list.get(position).getEn(), TextView.BufferType.SPANNABLE);
                getEachWord(holder.tvContent, position);
            }
        } else {
            // In every other quiz type, each '#' becomes a line break, so "A#B" renders as two
            // lines.
            holder.tvContent.setText(list.get(position).getEn().replace("#", "\n"), TextView.BufferType.SPANNABLE);
            getEachWord(holder.tvContent, position);
        }
        // Each word of the spannable text is a tap target for the word look-up (getEachWord).
        holder.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        // With no source audio, the horn, its counter and its tap area are all hidden.
        if (TextUtils.isEmpty(list.get(position).getMp3())) {
            holder.ivHorn.setVisibility(View.GONE);
            holder.tvClickTimes.setVisibility(View.INVISIBLE);
            holder.rl_ivHorn.setVisibility(View.INVISIBLE);
        } else {
            holder.ivHorn.setVisibility(View.VISIBLE);
            holder.tvClickTimes.setVisibility(View.VISIBLE);
            holder.rl_ivHorn.setVisibility(View.VISIBLE);
        }
        /*原声播放量*/
        if (ExamCatalogActivity.type.equals("1") || StudentWorkFragment.job_status == 1) {
            // The source audio can only be played in catalog type "1" or once the job is scored
            // (job_status 1). In other cases no listener is set here.
            final HolderView finalHolder = holder;
            holder.rl_ivHorn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!New_VoiceUtils.isPlaying()) {
                        // Scored jobs and numLimit 1 play without counting. Otherwise plays are
                        // capped by clickNum, which must parse as an integer. With clickNum "3"
                        // and playTimes 2, a tap raises the count to 3 and plays, and the next tap
                        // only dims the horn to 0.4. The redraw updates the "(x/n)" counter.
                        if (StudentWorkFragment.job_status == 1 || ExamCatalogActivity.numLimit == 1) {
                            playMp3(list.get(position).getMp3(), position, finalHolder.ivHorn);
                            notifyDataSetChanged();
                        } else {
                            if (list.get(position).getPlayTimes() < Integer.parseInt(clickNum)) {
                                list.get(position).setPlayTimes(list.get(position).getPlayTimes() + 1);
                                playMp3(list.get(position).getMp3(), position, finalHolder.ivHorn);
                                notifyDataSetChanged();
                            } else {
                                finalHolder.ivHorn.setAlpha(0.4f);
                            }
                        }
                    }
                }
            });

        }
        /*如果展示最优作品,则curtype都是3;若不是,则利用本地缓存,只有文件存在才设置为3*/
        if (!showBestWork) {
            // current_type is only set while it is 0 or below. A state given earlier, such as one
            // set while recording, survives redraws. A local recording makes the row done (3), and
            // no recording makes it plain (1).
            if (!TextUtils.isEmpty(list.get(position).getCurrent_mp3())) {
                if (list.get(position).getCurrent_type() <= 0) {
                    list.get(position).setCurrent_type(3);
                    setDoneWorkOK(position);
                }
            } else {
                if (list.get(position).getCurrent_type() <= 0) {
                    list.get(position).setCurrent_type(1);
                }
            }
        } else {
            // When showing best work, every row is done regardless of local files.
            list.get(position).setCurrent_type(3);
            setDoneWorkOK(position);
        }
        try {
            // The selected row is shown as done-and-selected (4) if it is done, and as selected
            // (2) otherwise. For example, currPosition 1 with current_type 3 yields state 4.
            holdersFlag.set(position, list.get(position).getCurrent_type());
            if (currPosition >= 0 && (currPosition == position) && holdersFlag.get(position) == 3) {
                holdersFlag.set(currPosition, 4);
            } else if (currPosition >= 0 && (currPosition == position)) {
                holdersFlag.set(currPosition, 2);
            }
        } catch (IndexOutOfBoundsException e) {
            holdersFlag.set(position, list.get(position).getCurrent_type());
            if (currPosition >= 0 && (currPosition == position)) {
                holdersFlag.set(currPosition, 2);
            }
        }
        changeItemState(holdersFlag.get(position), holder);
        // Shows "  3/10  " for position 2 of 10 items.
        holder.tvPosition.setText("  " + (position + 1) + "/" + list.size() + "  ");
        if (GlobalParams.isWorkType == 1) {
            int sec = list.get(position).getSeconds();
            String str = "    ";
            // The duration label is padded with one full-width space per second, capped at 5.
            // Three seconds gives four spaces, three pads and 3". This makes the label widen with
            // longer clips.
            for (int i = 0; i < sec && i < 5; i++) {
                str += "　 ";
            }
            holder.tvDuration.setText(str + sec + "\"");
            final HolderView finalHolder = holder;
            holder.tvDuration.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(list.get(position).getStu_mp3())) {
                        playMp3(list.get(position).getStu_mp3(), position, finalHolder.ivVoice);
                    } else {
                        UIUtils.showToastSafe("您没有录音哦");
                    }
                }
            });
        }

        /*作业评分结束状态的相关设置*/
        if (StudentWorkFragment.job_status == 1) {
            // In the scored state, the result area, the reference answer and the score are shown.
            // Answer alternatives split by '#' appear as "a/b".
            holder.llWorkContent.setVisibility(View.VISIBLE);
            holder.ll_answer.setVisibility(View.VISIBLE);
            holder.tv_answer.setText(list.get(position).getAnswer().replace("#", "/"));
            holder.tv_stu_score.setVisibility(View.VISIBLE);
            double score = list.get(position).getStu_score();
            // A zero score prints "0" rather than "0.0". Other scores print in double form, such
            // as "85.0".
            if (score==0){
                holder.tv_stu_score.setText("0");
            }else{
                holder.tv_stu_score.setText(score+"");
            }

            // The play counter is hidden once scored, since plays are no longer limited.
            holder.tvClickTimes.setVisibility(View.INVISIBLE);
            int sec = list.get(position).getSeconds();
            String str = "    ";
            for (int i = 0; i < sec && i < 5; i++) {
                str += "　 ";
            }
            holder.tvDuration.setText(str + sec + "\"");
            final HolderView finalHolder = holder;
            holder.tvDuration.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(list.get(position).getStu_mp3())) {
                        playMp3(list.get(position).getStu_mp3(), position, finalHolder.ivVoice);
                    } else {
                        UIUtils.showToastSafe("您没有录音哦");
                    }
                }
            });

        }  /*作业评分未结束(或者可重做)的各个状态设置*/
        else {

            /*录音播放次数达到设置上限时设置不可用*/

            if (list.get(position).getPlayTimes() == Integer.parseInt(clickNum)) {
                holder.ivHorn.setAlpha(0.4f);
            } else {
                holder.ivHorn.setAlpha(1f);
                holder.ivHorn.setBackgroundResource(R.drawable.horn_animation);
            }
            int sec;
         // Best work shows the stored answer's length, while the student's own mode shows the
         // length of the current local recording.
         if (showBestWork) {
                sec = list.get(position).getSeconds();
            } else {
                sec = list.get(position).getCurrent_stu_seconds();

            }
            String str = "    ";
            for (int i = 0; i < sec && i < 5; i++) {
                str += "　 ";
            }
            holder.tvDuration.setText(str + sec + "\"");
            final HolderView finalHolder = holder;
            holder.tvDuration.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the duration plays the student's current local recording, or the
                    // stored recording when showing best work. A toast explains when the chosen
                    // file is empty.
                    if (!showBestWork) {
                        if (!TextUtils.isEmpty(list.get(position).getCurrent_mp3())) {
                            playMp3(list.get(position).getCurrent_mp3(), position, finalHolder.ivVoice);
                        } else {
                            UIUtils.showToastSafe("文件不存在,请重新尝试录音.");
                        }
                    } else {
                        if (!TextUtils.isEmpty(list.get(position).getStu_mp3())) {
                            playMp3(list.get(position).getStu_mp3(), position, finalHolder.ivVoice);
                        } else {
                            UIUtils.showToastSafe("抱歉,录音已丢失");
                        }
                    }
                }
            });
            // Tapping a row selects it. The full redraw moves state 2 or 4 to this row and returns
            // the previously selected row to 1 or 3.
            holder.rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currPosition = position;
                    notifyDataSetChanged();
                }
            });
        }
        // numLimit 1 means plays are not counted (see the horn listener), so the counter is
        // hidden.
        if (ExamCatalogActivity.numLimit == 1) {
            holder.tvClickTimes.setVisibility(View.INVISIBLE);
        }
        // These two quiz types have no reference answer, so its area is hidden whatever was set
        // above.
        if(detail.getQuiz_type().trim().equals("text reading") || detail.getQuiz_type().trim().equals("video dubbing")){
            holder.ll_answer.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Recording callbacks take no action in this adapter.
     */
    @Override
    public void onRecordingBuffer(byte[] bytes, int size) {

    }

    @Override
    public void onRecordStop() {

    }

    /**
     * Reports a fast click when less than 1000 ms have passed since the last accepted click. Only
     * accepted clicks update the timestamp. Taps at 0, 600 and 1100 ms are accepted, rejected and
     * accepted, and the check at 1100 measures from 0.
     */
    public synchronized boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public static class HolderView extends BaseHolderView {

        @Bind(R.id.ivHorn)
        ImageView ivHorn;
        @Bind(R.id.tv_pic)
        TextView tv_pic;
        @Bind(R.id.rl_ivHorn)
        RelativeLayout rl_ivHorn;
        @Bind(R.id.ivVoice)
        ImageView ivVoice;
        @Bind(R.id.tvPosition)
        TextView tvPosition;
        @Bind(R.id.tvContent)
        TextView tvContent;
        @Bind(R.id.llWorkContent)
        LinearLayout llWorkContent;
        @Bind(R.id.rlItem)
        LinearLayout rlItem;
        @Bind(R.id.tvDuration)
        TextView tvDuration;
        @Bind(R.id.tvClickTimes)
        TextView tvClickTimes;
        @Bind(R.id.tv_answer)
        TextView tv_answer;
        @Bind(R.id.tv_stu_score)
        TextView tv_stu_score;
        @Bind(R.id.ll_answer)
        LinearLayout ll_answer;
        @Bind(R.id.iv_picture)
        ImageView iv_picture;
        @Bind(R.id.tv_ask)
         TextView tv_ask;
        View view;

        public HolderView(View view) {
            ButterKnife.bind(this, view);
            this.view = view;
        }

        /**
         * Rebinds this holder to another row view and returns itself, so it can be reused without
         * creating a new holder.
         */
        public HolderView bind(View view) {
            ButterKnife.bind(this, view);
            this.view = view;
            return this;
        }
    }

}
