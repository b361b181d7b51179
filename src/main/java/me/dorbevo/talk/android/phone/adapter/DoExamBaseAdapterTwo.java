/*
 * Fills a ListView with exam items, one row per list entry, each showing a question image, a
 * "n/total" label, a recording-length bar and, once graded, the answer and score. The constructor
 * marks an item as done when it has a current recording. For types "1" and "2" it makes the first
 * undone item current, and it starts every row at state 1. getView works out each row's state from
 * the item's current_type and currPosition, and changeItemState turns that state into a background
 * colour and sets whether llWorkContent is visible. Tapping a row moves currPosition and redraws
 * the list. Tapping the duration bar plays a recording through playMp3. The static flags
 * GlobalParams.isWorkType, StudentWorkFragment.job_status and ExamCatalogActivity.type choose what
 * each row shows.
 */
package me.dorbevo.talk.android.phone.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import me.dorbevo.talk.android.phone.utils.PicassoUtils;
import me.dorbevo.talk.android.phone.utils.pictrueutil.Global;
import me.dorbevo.talk.android.phone.utils.pictrueutil.PagerActivity;

/**
 * 第二类
 */

public class DoExamBaseAdapterTwo extends DoExamAllBaseAdapter {

    /**
     * Maps a row state to its look. States 1 and 2 hide llWorkContent and states 3 and 4 show it.
     * States 2 and 4 share the "doing" background. Any other flag leaves the row unchanged.
     */
    @Override
    protected void changeItemState(int flag, BaseHolderView holder) {
        switch (flag) {
            case 1://正常书写状态
                ((HolderView) holder).rlItem.setBackgroundColor(UIUtils.getColor(R.color.white));
                ((HolderView) holder).llWorkContent.setVisibility(View.INVISIBLE);
                break;
            case 2://正在书写状态
                ((HolderView) holder).rlItem.setBackgroundColor(UIUtils.getColor(R.color.do_work_item_doing_bg));
                ((HolderView) holder).llWorkContent.setVisibility(View.INVISIBLE);
                break;
            case 3://完成状态
                ((HolderView) holder).rlItem.setBackgroundColor(UIUtils.getColor(R.color.do_work_item_done_bg));
                ((HolderView) holder).llWorkContent.setVisibility(View.VISIBLE);
                break;
            case 4://当前选中且已完成状态
                ((HolderView) holder).rlItem.setBackgroundColor(UIUtils.getColor(R.color.do_work_item_doing_bg));
                ((HolderView) holder).llWorkContent.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * The list must not be empty, because item 0's hw_quiz_id is read.
     */
    public DoExamBaseAdapterTwo(DetailNew.DataEntity data, Context context, String type, boolean showBestWork, ListView lv, long stu_job_id) {
        super(data);
        this.stu_job_id = stu_job_id;
        Animation3DUtil.getInstance().clearList();

        list = data.getList();
        hw_quiz_id = data.getList().get(0).getHw_quiz_id();
        this.showBestWork = showBestWork;
        this.context = context;
        this.currentType = type;
        this.lv = lv;
        doneMap = new HashMap<>();
        // doneMap is keyed by position. For example, current recordings ["a", "", "b"] give
        // {0:true, 1:false, 2:true}.
        for (int i = 0; i < list.size(); i++) {
            doneMap.put(i, !TextUtils.isEmpty(list.get(i).getCurrent_mp3()));
        }
        // With that example, needNewPage is true, and for type "1" or "2" the loop below sets
        // currPosition to 1. In all other cases currPosition keeps the value it already had.
        needNewPage = doneMap.containsValue(false);
        if (needNewPage && ("1".equals(currentType) || "2".equals(currentType))) {
            // Keys run from 0 to size-1, so get(i) never returns null and the unboxing in the
            // check is sound.
            for (int i = 0; i < doneMap.size(); i++) {
                Boolean isDone = doneMap.get(i);
                if (!isDone) {
                    currPosition = i;
                    break;
                }
            }
        }
        // One state per item. The value 1 is a placeholder that getView overwrites when it draws
        // each row.
        holdersFlag = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            holdersFlag.add(1);
        }
        this.context = context;
    }

    @Override
    public void onRecordStop() {

    }

    @Override
    public void onRecordingBuffer(byte[] audioArr, int audioSum) {

    }

    @Override
    public int getCount() {
        // A null list counts as empty instead of throwing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final HolderView itemHolder;
        // Inflates and tags a holder only for a new view; a recycled view reuses the holder stored
        // in its tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.do_exam_item_two, null);
            itemHolder = new HolderView(convertView);
            convertView.setTag(itemHolder);
        } else {
            itemHolder = (HolderView) convertView.getTag();
        }

        if (GlobalParams.isWorkType == 1) {
            final int duration = list.get(position).getSeconds();
            // Builds the length bar: four spaces, then one ideographic space plus a space per
            // second, capped at five, then the seconds and a double quote. For example, 3 gives
            // three padding pairs and 3", and 8 gives five pairs and 8".
            StringBuilder value = new StringBuilder();
            value.append("    ");
            for (int i = 0; i < duration; i++) {
                if (i < 5) {
                    value.append("\u3000 ");
                } else {
                    break;
                }
            }
            value.append(duration).append('"');
            itemHolder.tvDuration.setText(value.toString());
            itemHolder.tvDuration.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Plays the student's recording, or shows a toast when there is none.
                    if (!TextUtils.isEmpty(list.get(position).getStu_mp3())) {
                        playMp3(list.get(position).getStu_mp3(), position, itemHolder.ivVoice);
                    } else {
                        UIUtils.showToastSafe("您没有录音哦");
                    }

                }
            });
        }

        // Shows the position counting from 1, for example "3/10" for position 2 of 10 items.
        itemHolder.tvPosition.setText(position + 1 + "/" + list.size());
        // Only the first image is shown in the row, so every item needs at least one image.
        final String[] imgs = list.get(position).getImages();
        PicassoUtils.show(context, imgs[0], itemHolder.examImg);
        itemHolder.examImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //放图片
                Global.setImageSource(imgs);
                // The pager receives the whole image array, both through Global and as the "url"
                // extra.
                Intent intent = new Intent(context, PagerActivity.class);
                intent.putExtra("url", imgs);
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.drawable.open_activity, R.drawable.exti_activity);
            }
        });
        //标记当前坐标的item状态
        if (!showBestWork) {
            // An item with a recording and no state yet (current_type 0 or less) becomes done (3)
            // and is reported through setDoneWorkOK. An item without a recording becomes 1. A
            // positive state that already exists is kept. In best-work mode every item is forced
            // to 3.
            if (!TextUtils.isEmpty(list.get(position).getCurrent_mp3())) {
                if(list.get(position).getCurrent_type()<=0){
                    list.get(position).setCurrent_type(3);
                    setDoneWorkOK(position);
                }
            } else {
                if(list.get(position).getCurrent_type()<=0){
                    list.get(position).setCurrent_type(1);
                }
            }
        } else {
            list.get(position).setCurrent_type(3);
            setDoneWorkOK(position);
        }
        try {
            // The row's stored state is copied, then the current row is raised. For example, with
            // currPosition 1, item 1 at state 3 becomes 4 and item 1 at state 1 becomes 2.
            holdersFlag.set(position, list.get(position).getCurrent_type());
            if (currPosition >= 0) {
                if (currPosition == position && holdersFlag.get(position) == 3) {
                    holdersFlag.set(currPosition, 4);
                } else if (currPosition == position) {
                    holdersFlag.set(currPosition, 2);
                }
            }
        } catch (IndexOutOfBoundsException e) {
            holdersFlag.set(position, list.get(position).getCurrent_type());
            if (currPosition >= 0 && currPosition == position) {
                holdersFlag.set(currPosition, 2);
            }
        }
        changeItemState(holdersFlag.get(position), itemHolder);
        // Rows are selectable only when the catalogue type is "1". Redrawing every row lets the
        // previously current row fall back to its stored state.
        if (ExamCatalogActivity.type.equals("1")) {
            itemHolder.rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currPosition = position;
                    notifyDataSetChanged();
                }
            });
        }
        // Graded mode shows only the first '#'-separated segment of the answer, plus the score.
        if (StudentWorkFragment.job_status == 1) {
            itemHolder.llWorkContent.setVisibility(View.VISIBLE);
            itemHolder.tv_answer.setText(list.get(position).getAnswer().split("#")[0]);
            itemHolder.ll_answer.setVisibility(View.VISIBLE);
            itemHolder.tv_stu_score.setVisibility(View.VISIBLE);
            double d = list.get(position).getStu_score();
            // The stored score is rounded and divided by 10. For example, 87 shows as 8.7, and
            // 84.6 rounds to 85 and shows as 8.5.
            double stu_score = (double) (Math.round(d)) / 10;
            // Zero is shown as "0" instead of "0.0".
            if (stu_score == 0.0) {
                itemHolder.tv_stu_score.setText("0");
            } else {
                itemHolder.tv_stu_score.setText("" + stu_score);
            }
            final int duration = list.get(position).getSeconds();
            StringBuilder value = new StringBuilder();
            value.append("    ");
            for (int i = 0; i < duration; i++) {
                if (i < 5) {
                    value.append("\u3000 ");
                } else {
                    break;
                }
            }
            value.append(duration).append('"');
            itemHolder.tvDuration.setText(value.toString());
            itemHolder.tvDuration.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(list.get(position).getStu_mp3())) {
                        playMp3(list.get(position).getStu_mp3(), position, itemHolder.ivVoice);
                    } else {
                        UIUtils.showToastSafe("您没有录音哦");
                    }

                }
            });
        } else {
            // 展示最佳作业时用题目时长,否则用当前录音时长
            final int duration;
            // In best-work mode the length comes from the question's seconds. Otherwise it comes
            // from the length of the current recording.
            if (showBestWork) {
                duration = list.get(position).getSeconds();
            } else {
                duration = list.get(position).getCurrent_stu_seconds();
            }
            StringBuilder value = new StringBuilder();
            value.append("    ");
            for (int i = 0; i < duration; i++) {
                if (i < 5) {
                    value.append("\u3000 ");
                } else {
                    break;
                }
            }
            value.append(duration).append('"');
            itemHolder.tvDuration.setText(value.toString());

            itemHolder.tvDuration.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Outside best-work mode the current recording is played. In best-work mode
                    // the stored student recording is played instead, with a different toast when
                    // either is missing.
                    if (!showBestWork) {
                        if (!TextUtils.isEmpty(list.get(position).getCurrent_mp3())) {
                            playMp3(list.get(position).getCurrent_mp3(), position, itemHolder.ivVoice);
                        } else {
                            UIUtils.showToastSafe("文件不存在,请重新尝试录音.");
                        }
                    } else {
                        if (!TextUtils.isEmpty(list.get(position).getStu_mp3())) {
                            playMp3(list.get(position).getStu_mp3(), position, itemHolder.ivVoice);
                        } else {
                            UIUtils.showToastSafe("抱歉,录音已丢失");
                        }
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * The fields stay package-visible so that the view binder can assign them. They are filled as
     * soon as the constructor runs.
     */
    public static class HolderView extends BaseHolderView {
        @Bind(R.id.exam_img)
        ImageView examImg;
        @Bind(R.id.tvDes)
        TextView tvDes;
        @Bind(R.id.llWorkContent)
        LinearLayout llWorkContent;
        @Bind(R.id.tvDuration)
        TextView tvDuration;
        @Bind(R.id.tvPosition)
        TextView tvPosition;
        @Bind(R.id.ivVoice)
        ImageView ivVoice;
        @Bind(R.id.rlItem)
        LinearLayout rlItem;
        @Bind(R.id.tv_answer)
        TextView tv_answer;
        @Bind(R.id.ll_answer)
        LinearLayout ll_answer;
        @Bind(R.id.tv_stu_score)
        TextView tv_stu_score;

        public HolderView(View rootView) {
            ButterKnife.bind(this, rootView);
        }
    }
}
