/*
 * Binds each question of a mock-exam section into a list row: prompt text, an optional picture, a
 * voice icon with the recording length, and, when SimulationTestActivity.Mockstate is not 1, the
 * answer key and rounded score. In state 1, getView hides answers and scores, loads pictures from
 * local files, scrolls the ListView to the inherited selectedPosition and tints the selected row;
 * other states load pictures by string and show the answer key and score. Tapping the duration
 * calls playMp3, which passes the recording to New_VoiceUtils with a listener that animates the
 * row's voice icon while it plays.
 */
package me.dorbevo.talk.android.phone.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.BRIMELOR.utils.UIUtils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.activity.SimulationTestActivity;
import me.dorbevo.talk.android.phone.bean.DetailNew;
import me.dorbevo.talk.android.phone.holder.BaseHolderView;
import me.dorbevo.talk.android.phone.utils.New_VoiceUtils;

public class MockExamOneAdapter extends MockExamAllBaseAdapter {
    public static Handler handler;
    int i = 0;
    Context context;
    DetailNew.DataEntity detail;
    int type;

    /**
     * Rows come from detail.getList(), which must not be null; holdersFlag gets one flag per row,
     * each set to 1, so in state 1 changeItemState keeps every row's voice icon and duration
     * hidden while its flag stays 1.
     */
    public MockExamOneAdapter(Context context, DetailNew.DataEntity detail, int type) {
        super(detail, context);
        this.context = context;
        this.detail = detail;
        this.list = detail.getList();
        this.isAdapter = "one";
        this.type = type;
        holdersFlag = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            holdersFlag.add(1);
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    private int HORIZONTAL_VIEW_X = 0;

    /**
     * A recycled row is reused through the ViewHolder stored as its tag, so each text and
     * visibility a row needs is set here again for position i.
     */
    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.item_mock_exam_one, null);
            holder.li_one = (LinearLayout) view.findViewById(R.id.li_one);
            holder.llMockContent = (LinearLayout) view.findViewById(R.id.llMockContent);
            holder.ivVoice_mock_one = (ImageView) view.findViewById(R.id.ivVoice_mock_one);//语音红点
            holder.tvDuration_mockone = (TextView) view.findViewById(R.id.tvDuration_mockone);
            holder.tv_sketch_content = (TextView) view.findViewById(R.id.tv_sketch_content);
            holder.img_one_picture = (ImageView) view.findViewById(R.id.img_one_picture);
            holder.ll_one_answer = (LinearLayout) view.findViewById(R.id.ll_one_answer);
            holder.tv_one_answer = (TextView) view.findViewById(R.id.tv_one_answer);
            holder.tv_one_stu_score = (TextView) view.findViewById(R.id.tv_one_stu_score);
            holder.tv_mock_hint = (TextView) view.findViewById(R.id.tv_mock_hint);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        int time = list.get(i).getSeconds(); //录音的时长
        // In state 1 the row's flag decides whether the voice icon and duration show; in other
        // states the else branch makes both visible.
        if (SimulationTestActivity.Mockstate == 1) {
            holder.tv_mock_hint.setVisibility(View.VISIBLE);
            changeItemState(holdersFlag.get(i), holder);
            holder.ll_one_answer.setVisibility(View.GONE);
            holder.tv_one_stu_score.setVisibility(View.GONE);
        } else {
            holder.tv_mock_hint.setVisibility(View.GONE);
            holder.tv_one_stu_score.setVisibility(View.VISIBLE);
            //分数处理，取小数点后一位
            double score = list.get(i).getStu_score();
            // Rounds to one decimal: 3.46 becomes round(34.6) = 35, then 3.5; anything below 0.05
            // rounds to 0.0 and shows as "0", while a whole score of 4 shows as "4.0".
            double scoreDouble = Math.round(score * 10) / 10.0;
            if (scoreDouble == 0.0) {
                holder.tv_one_stu_score.setText("0");
            } else {
                holder.tv_one_stu_score.setText(scoreDouble + "");
            }
            holder.ll_one_answer.setVisibility(View.VISIBLE);
            // Each '#' in the answer key is shown as '/', so "a#b" reads "a/b".
            holder.tv_one_answer.setText(list.get(i).getAnswer().replace("#", "/"));
            holder.ivVoice_mock_one.setVisibility(View.VISIBLE);
            holder.tvDuration_mockone.setVisibility(View.VISIBLE);
        }
        //如果录音不存在，录音时长不显示
        if (TextUtils.isEmpty(list.get(i).getStu_mp3())) {
            time = 0;
        }
        StringBuilder sb = new StringBuilder("    ");  //处理录音时长和图标的距离
        // Adds one full-width-space pair per second after the four spaces, capped at five: 3
        // seconds gives three pairs then 3", 10 seconds still gives five pairs, and with no
        // recording the text ends in 0".
        for (int j = 0; j < time; j++) {
            if (j >= 5) {
                break;
            }
            sb.append("　 ");
        }
        holder.tvDuration_mockone.setText(sb.toString() + time + "\"");

        // The listener is set again on each bind and captures this call's i and holder, so a
        // recycled view plays the recording of the row it now shows.
        holder.tvDuration_mockone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(list.get(i).getStu_mp3())) {
                    playMp3(list.get(i).getStu_mp3(), i, holder.ivVoice_mock_one);
                } else {
                    UIUtils.showToastSafe("您没有录音哦");
                }
            }
        });

        // Only the first path is used, so getImages must return at least one element or the index
        // below throws.
        final String[] img_path = list.get(i).getImages();//在mock答题过程中的图片

        if (TextUtils.isEmpty(img_path[0])) {
            holder.img_one_picture.setVisibility(View.GONE);
        } else {
            holder.img_one_picture.setVisibility(View.VISIBLE);
            // State 1 treats the path as a local File, other states pass the string to Picasso;
            // the current drawable stays as placeholder while loading and pic_no is shown on
            // failure.
            if (SimulationTestActivity.Mockstate == 1) {
                Picasso.with(context).load(new File(img_path[0])).fit()
                        .placeholder(holder.img_one_picture.getDrawable())
                        .error(R.mipmap.pic_no).into(holder.img_one_picture);
            } else {
                Picasso.with(context).load(img_path[0]).fit().placeholder(holder.img_one_picture.getDrawable())
                        .error(R.mipmap.pic_no).into(holder.img_one_picture);
            }
        }
        // Type 0 puts each '#'-separated segment on its own line; other types end each segment
        // with CRLF and indent all but the first by four spaces, so "A#B" becomes "A\r\n
        // B\r\n".
        if (type == 0) {
            String content = list.get(i).getEn().replace("#", "\n");
            holder.tv_sketch_content.setText(content);
        } else {
            String[] split = list.get(i).getEn().split("#");
            StringBuilder sbEn = new StringBuilder();
            for (int j = 0; j < split.length; j++) {
                if (j == 0) {
                    sbEn.append(split[j] + "\r\n");
                } else {
                    sbEn.append("    " + split[j] + "\r\n");
                }
            }
            holder.tv_sketch_content.setText(sbEn.toString(), TextView.BufferType.SPANNABLE);
        }
        //答题时列表定位到当前选中项
        final ListView listView = (ListView) viewGroup;
        // viewGroup must be a ListView or the cast throws; posting runs setSelection later on the
        // UI thread instead of inside getView, and Mockstate is checked again when it runs.
        listView.post(new Runnable() {
            @Override
            public void run() {
                if (SimulationTestActivity.Mockstate == 1) {
                    listView.setSelection(selectedPosition);
                }
            }
        });

        if (SimulationTestActivity.Mockstate == 1) {
            if (selectedPosition == i) {
                holder.li_one.setBackgroundColor(UIUtils.getColor(R.color.do_work_item_doing_bg));
            } else {
                holder.li_one.setBackgroundColor(UIUtils.getColor(R.color.do_work_item_done_bg));
            }
        }

        return view;
    }

    /**
     * An empty or null path only shows a toast. A path containing "http" goes to the cached
     * network playback, any other path is opened as a local File, and a null view means playback
     * runs with no listener.
     */
    public void playMp3(String path, int position, View view) {
        if (TextUtils.isEmpty(path)) {
            UIUtils.showToastSafe("缺少音频文件,请重新尝试");
        } else {
            if (path.contains("http")) {//网络地址，不是本地文件
                New_VoiceUtils.getInstance().startVoiceWithCacheListener(context, path, view != null ? new MyVoiceListenerImpl(view) : null);

            } else {
                New_VoiceUtils.getInstance().startVoiceFileWithListener(new File(path), view != null ? new MyVoiceListenerImpl(view) : null);
            }
        }
    }

    /**
     * Starts the voice icon's frame animation when playback starts and stops it when playback ends
     * or fails.
     */
    public class MyVoiceListenerImpl implements New_VoiceUtils.VoiceListener {
        private AnimationDrawable background;

        /**
         * The view's background must already be an AnimationDrawable, or the cast below throws
         * ClassCastException.
         */
        public MyVoiceListenerImpl(View view) {
            if (view == null) throw new IllegalArgumentException("需要动画的view是null");
            background = (AnimationDrawable) view.getBackground();
        }

        @Override
        public void startVoice(String path) {
            background.start();
        }

        @Override
        public void endVoice(String path) {
            background.stop();
        }

        @Override
        public void error(Exception e) {
            background.stop();
        }
    }

    /**
     * Flags 1 and 2 make the voice icon and duration INVISIBLE, keeping their space in the layout;
     * 3 and 4 make them VISIBLE; any other value leaves them unchanged. The holder must be this
     * adapter's ViewHolder.
     */
    @Override
    protected void changeItemState(int state, BaseHolderView holder) {
        switch (state) {
            case 1://图片
                ((ViewHolder) holder).ivVoice_mock_one.setVisibility(View.INVISIBLE);
                ((ViewHolder) holder).tvDuration_mockone.setVisibility(View.INVISIBLE);
                break;
            case 2://图片状态
                ((ViewHolder) holder).ivVoice_mock_one.setVisibility(View.INVISIBLE);
                ((ViewHolder) holder).tvDuration_mockone.setVisibility(View.INVISIBLE);
                break;
            case 3://录音状态
                ((ViewHolder) holder).ivVoice_mock_one.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).tvDuration_mockone.setVisibility(View.VISIBLE);
                break;
            case 4://录音开始状态
                ((ViewHolder) holder).ivVoice_mock_one.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).tvDuration_mockone.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    class ViewHolder extends BaseHolderView {
        LinearLayout li_one;
        LinearLayout llMockContent;
        ImageView ivVoice_mock_one;
        TextView tvDuration_mockone;

        TextView tv_sketch_content;
        ImageView img_one_picture;
        LinearLayout ll_one_answer;
        TextView tv_one_answer;
        TextView tv_one_stu_score;
        TextView tv_mock_hint;
    }

    @Override
    public void onRecordStop() {

    }

    @Override
    public void onRecordingBuffer(byte[] data, int dataLength) {

    }

}
