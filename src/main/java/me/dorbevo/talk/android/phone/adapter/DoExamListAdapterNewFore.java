/*
 * Adapts a list of reading-exam items to ListView rows, each showing the item's text, a
 * reference-audio horn with a play counter, and a duration bar that replays a recording. The
 * constructor records which items already have a current recording, picks the first unrecorded
 * item as the current row for types "1" and "2", and starts every row at state 1. Each getView
 * call settles the item's current_type, copies it into holdersFlag, promotes the current row to
 * state 2 or 4, and lets changeItemState color the row. Play counts, the current row and the
 * static flags in ExamCatalogActivity and StudentWorkFragment are shared state; tapping a row or
 * the horn calls notifyDataSetChanged, so every visible row is redrawn from that state.
 */
package me.dorbevo.talk.android.phone.adapter;

import android.content.Context;
import android.text.TextUtils;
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

public class DoExamListAdapterNewFore extends DoExamAllBaseAdapter {


    /**
     * The list must hold at least one item, because hw_quiz_id is read from element 0 and get(0)
     * throws on an empty list.
     */
    public DoExamListAdapterNewFore(DetailNew.DataEntity data, Context context, String type, boolean showBestWork, ListView lv, long stu_job_id) {
        super(data);
        this.stu_job_id = stu_job_id;
        Animation3DUtil.getInstance().clearList();
        this.list = data.getList();
        this.hw_quiz_id = data.getList().get(0).getHw_quiz_id();
        this.showBestWork = showBestWork;
        this.context = context;
        this.currentType = type;
        this.lv = lv;
        // doneMap maps each row index to whether that item already has a current recording; e.g.
        // recordings at 0 and 1 but none at 2 give {0:true, 1:true, 2:false}.
        this.doneMap = new HashMap<>();
        for (int i = 0; i < list.size(); i++) {
            doneMap.put(i, !TextUtils.isEmpty(list.get(i).getCurrent_mp3()));
        }
        // For types "1" and "2", the scan below makes the first unrecorded index the current row,
        // so index 2 in the example above. If every item is recorded, currPosition keeps whatever
        // value it had before.
        needNewPage = doneMap.containsValue(false);
        if (needNewPage && ("1".equals(currentType) || "2".equals(currentType))) {
            for (int i = 0; i < doneMap.size(); i++) {
                if (!doneMap.get(i)) {
                    currPosition = i;
                    break;
                }
            }
        }
        // Every row starts in state 1 (white, content hidden); getView overwrites each entry as
        // the row is drawn.
        holdersFlag = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            holdersFlag.add(1);
        }
    }

    @Override
    public void onRecordStop() {

    }

    @Override
    public void onRecordingBuffer(byte[] audiodata, int readsize) {

    }

    /**
     * Maps a row state to its look: 1 white and 2 doing-colored, both with content hidden; 3
     * done-colored and 4 doing-colored, both with content shown. INVISIBLE keeps the content's
     * space in the layout, so the row height does not jump between states. Any other flag leaves
     * the row as it was.
     */
    @Override
    protected void changeItemState(int flag, BaseHolderView holderView) {
        switch (flag) {
            case 1:
                ((HolderView) holderView).rlItem.setBackgroundColor(UIUtils.getColor(R.color.white));
                ((HolderView) holderView).llWorkContent.setVisibility(View.INVISIBLE);
                break;
            case 2:
                ((HolderView) holderView).rlItem.setBackgroundColor(UIUtils.getColor(R.color.do_work_item_doing_bg));
                ((HolderView) holderView).llWorkContent.setVisibility(View.INVISIBLE);
                break;
            case 3:
                ((HolderView) holderView).rlItem.setBackgroundColor(UIUtils.getColor(R.color.do_work_item_done_bg));
                ((HolderView) holderView).llWorkContent.setVisibility(View.VISIBLE);
                break;
            case 4:
                ((HolderView) holderView).rlItem.setBackgroundColor(UIUtils.getColor(R.color.do_work_item_doing_bg));
                ((HolderView) holderView).llWorkContent.setVisibility(View.VISIBLE);
                break;
        }
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HolderView holder;
        // Recycled rows carry their holder in the view tag, so inflation and binding happen only
        // for new rows.
        if (convertView != null) {
            holder = (HolderView) convertView.getTag();
        } else {
            convertView = View.inflate(context, R.layout.list_item_text_reading_exam, null);
            holder = new HolderView(convertView);
            convertView.setTag(holder);
        }

        // Each "#"-separated segment goes on its own line, and every segment after the first is
        // indented by four spaces: "A#B" becomes "A\r\n    B\r\n".
        String[] split = list.get(position).getEn().split("#");
        StringBuilder sbEn = new StringBuilder();
        for (int i = 0; i < split.length; i++) {
            if (i == 0) {
                sbEn.append(split[i] + "\r\n");
            } else {
                sbEn.append("    " + split[i] + "\r\n" );
            }

        }
        holder.tvContent.setText(sbEn.toString(), TextView.BufferType.SPANNABLE);
        // Shows plays used against the allowed count, e.g. "(1/3)"; clickNum is a String.
        holder.tvClickTimes.setText("("+list.get(position).getPlayTimes()+"/"+clickNum+")");
        if (GlobalParams.isWorkType == 1) {
            int time = list.get(position).getSeconds();
            StringBuilder stu_length= new StringBuilder();
            stu_length.append("    ");
            // The bar is four spaces followed by one padding unit per second, capped at five
            // units, then the seconds and a quote: 7 seconds gives five units and 7".
            for(int i=0;i<time && i<5;i++){
                stu_length.append("　 ");
            }
            holder.tvDuration.setText(stu_length.toString()+time + "\"");
            final HolderView finalViewHolder2 = holder;
            holder.tvDuration.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(list.get(position).getStu_mp3())) {
                        playMp3(list.get(position).getStu_mp3(), position, finalViewHolder2.ivVoice);
                    } else {
                        UIUtils.showToastSafe("您没有录音哦");
                    }
                }
            });
        }
        // With no reference audio, the horn and counter stay hidden. A row with audio shows them
        // again, even when its view was recycled from a row without audio.
        if (TextUtils.isEmpty(list.get(position).getMp3())) {
            holder.ivHorn.setVisibility(View.GONE);
            holder.tvClickTimes.setVisibility(View.INVISIBLE);
            holder.rl_ivHorn.setVisibility(View.INVISIBLE);
        } else {
            holder.ivHorn.setVisibility(View.VISIBLE);
            holder.tvClickTimes.setVisibility(View.VISIBLE);
            holder.rl_ivHorn.setVisibility(View.VISIBLE);
        }
        // 限制次数点击之后没有次数显示
        if (ExamCatalogActivity.numLimit == 1) {
            holder.tvClickTimes.setVisibility(View.INVISIBLE);
        }
        // The horn gets a click listener only when ExamCatalogActivity.type is "1" or the job is
        // in status 1.
        if (ExamCatalogActivity.type.equals("1")||StudentWorkFragment.job_status ==1) {
            final HolderView finalViewHolder2 = holder;
            holder.rl_ivHorn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap while audio is playing is ignored, so overlapping taps neither start a
                    // second clip nor use up a play.
                    if (!New_VoiceUtils.isPlaying()) {
                        // In review (job_status 1) or when numLimit is 1, plays are not counted.
                        // Otherwise a play is allowed while playTimes is below clickNum: with
                        // clickNum "3" and 2 plays used, the tap raises the count to 3 and plays,
                        // and the next tap only dims the horn. Integer.parseInt throws if clickNum
                        // is not numeric.
                        if (StudentWorkFragment.job_status ==1||ExamCatalogActivity.numLimit ==1) {
                            playMp3(list.get(position).getMp3(), position, finalViewHolder2.ivHorn);
                            // The redraw refreshes the counter text and the horn's alpha to match
                            // the new playTimes.
                            notifyDataSetChanged();
                        }else{
                            if (list.get(position).getPlayTimes() < Integer.parseInt(clickNum) ) {
                                list.get(position).setPlayTimes(list.get(position).getPlayTimes() + 1);
                                playMp3(list.get(position).getMp3(), position, finalViewHolder2.ivHorn);
                                notifyDataSetChanged();
                            } else {
                                finalViewHolder2.ivHorn.setAlpha(0.4f);
                            }
                        }

                    }
                }
            });
        }

        // A current_type of zero or less means the row has no state yet: a recorded item becomes 3
        // and is reported through setDoneWorkOK, and an unrecorded one becomes 1. A positive
        // current_type is kept. In best-work mode every row is forced to 3 on each draw.
        if (!showBestWork) {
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
            list.get(position).setCurrent_type(3);
            setDoneWorkOK(position);
        }
        try {
            // The current row is promoted over its stored type: a done row (3) becomes 4 so it is
            // highlighted with content shown, and any other row becomes 2. E.g. currPosition 2
            // with current_type 3 gives flag 4.
            holdersFlag.set(position, list.get(position).getCurrent_type());
            if (currPosition >= 0 && currPosition == position && holdersFlag.get(position) == 3) {
                holdersFlag.set(currPosition, 4);
            } else if (currPosition >= 0 && currPosition == position) {
                holdersFlag.set(currPosition, 2);
            }
        }
        catch(IndexOutOfBoundsException e){
            // The fallback rewrites the flag and marks the current row 2 whether or not it is
            // done.
            holdersFlag.set(position, list.get(position).getCurrent_type());
            if (currPosition >= 0 && currPosition == position) {
                holdersFlag.set(currPosition, 2);
            }
        }
        changeItemState(holdersFlag.get(position), holder);

        // Gives a 1-based position with padding, e.g. "  3/10  " for index 2 of ten items.
        holder.tvPosition.setText("  " + (position + 1) + "/" + list.size() + "  ");

        // Status 1 is a review layout: content and answer are always shown, the play counter is
        // hidden, and the score and the student's saved recording are used.
        if(StudentWorkFragment.job_status ==1){
            holder.llWorkContent.setVisibility(View.VISIBLE);
            // Only the first "#"-separated segment of the answer is shown.
            holder.tv_answer.setText(list.get(position).getAnswer().split("#")[0]);
            holder.ll_answer.setVisibility(View.VISIBLE);
            holder.tvClickTimes.setVisibility(View.INVISIBLE);
            holder.tv_stu_score.setVisibility(View.VISIBLE);
            double stu_score = list.get(position).getStu_score();
            // A zero score is written as "0" because concatenating the double would give "0.0";
            // other scores keep their decimal form, e.g. "85.0".
            if(stu_score == 0){
                holder.tv_stu_score.setText("0");
            }else{
                holder.tv_stu_score.setText(""+stu_score);
            }

            int time = list.get(position).getSeconds();
            StringBuilder stu_length= new StringBuilder();
            stu_length.append("    ");
            for(int i=0;i<time && i<5;i++){
                stu_length.append("　 ");
            }
            holder.tvDuration.setText(stu_length.toString()+time + "\"");

            final HolderView finalViewHolder2 = holder;
            holder.tvDuration.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(list.get(position).getStu_mp3())) {
                        playMp3(list.get(position).getStu_mp3(), position, finalViewHolder2.ivVoice);
                    } else {
                        UIUtils.showToastSafe("您没有录音哦");
                    }
                }
            });

        }else {
            // The horn is dimmed only when playTimes equals clickNum exactly; otherwise it is
            // reset to full opacity with the horn animation, which clears any dimming left on a
            // recycled view.
            if(list.get(position).getPlayTimes() == Integer.parseInt(clickNum)){
                holder.ivHorn.setAlpha(0.4f);
            }else{
                holder.ivHorn.setAlpha(1f);
                holder.ivHorn.setBackgroundResource(R.drawable.horn_animation);
            }
            int time;
            // Best-work mode measures the student's saved recording; otherwise the duration comes
            // from the current, possibly just-made recording.
            if (showBestWork) {
                time = list.get(position).getSeconds();
            } else {
                time = list.get(position).getCurrent_stu_seconds();
            }
            StringBuilder stu_length= new StringBuilder();
            stu_length.append("    ");
            for(int i=0;i<time && i<5;i++){
                stu_length.append("　 ");
            }
            holder.tvDuration.setText(stu_length.toString()+time + "\"");
            final HolderView finalViewHolder2 = holder;
            holder.tvDuration.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The recording played matches the duration source above: the current
                    // recording normally, the saved student recording in best-work mode. Each case
                    // shows its own message when the path is empty.
                    if (!showBestWork) {
                        if (!TextUtils.isEmpty(list.get(position).getCurrent_mp3())) {
                            playMp3(list.get(position).getCurrent_mp3(), position, finalViewHolder2.ivVoice);
                        } else {
                            UIUtils.showToastSafe("文件不存在,请重新尝试录音.");
                        }
                    } else {
                        if (!TextUtils.isEmpty(list.get(position).getStu_mp3())) {
                            playMp3(list.get(position).getStu_mp3(), position, finalViewHolder2.ivVoice);
                        } else {
                            UIUtils.showToastSafe("抱歉,录音已丢失");
                        }
                    }
                }
            });
        }

        holder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Making the tapped row current and redrawing lets the next getView pass give it
                // state 2 or 4, while the previous current row falls back to its own current_type.
                currPosition = position;
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    /**
     * Holds the row's views, whose fields are filled by the ViewBinder for this class and kept in
     * the row's tag for reuse.
     */
    public static class HolderView extends BaseHolderView {
        @Bind(R.id.ivHorn)
        ImageView ivHorn;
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
        @Bind(R.id.ll_answer)
        LinearLayout ll_answer;
        @Bind(R.id.tv_stu_score)
        TextView tv_stu_score;

        /**
         * The root row view that was bound, kept alongside the child fields.
         */
        View view;

        public HolderView(View view) {
            ButterKnife.bind(this, view);
            this.view = view;
        }

        /**
         * Rebinds this holder to another row view and returns it, so the call can be chained.
         */
        public HolderView bind(View view) {
            ButterKnife.bind(this, view);
            this.view = view;
            return this;
        }
    }
}
