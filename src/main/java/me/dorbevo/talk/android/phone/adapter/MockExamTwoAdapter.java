/*
 * Shows one row per entry, with a picture, a voice-duration bar and, outside answering mode, the
 * reference answer and the score. The recording callbacks from the base class are left empty.
 * holdersFlag keeps one state code per row, starting at 1. In answering mode
 * (SimulationTestActivity.Mockstate 1), getView hands the row's code to changeItemState, which
 * shows the voice icon and duration only for codes 3 and 4. Tapping the duration plays the stored
 * student audio through playMp3, which animates the voice icon via MyVoiceListenerImpl.
 */
package me.dorbevo.talk.android.phone.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.BRIMELOR.utils.UIUtils;
import com.alibaba.fastjson.JSON;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.activity.SimulationTestActivity;
import me.dorbevo.talk.android.phone.bean.DetailNew;
import me.dorbevo.talk.android.phone.holder.BaseHolderView;
import me.dorbevo.talk.android.phone.utils.New_VoiceUtils;

public class MockExamTwoAdapter extends MockExamAllBaseAdapter {
    int type;
    Context context;
    DetailNew.DataEntity detail;

    public MockExamTwoAdapter(Context context, DetailNew.DataEntity detail) {
        super(detail, context);
        this.context = context;
        this.detail = detail;
        this.list = detail.getList();
        // isAdapter, list and holdersFlag are inherited fields set here; "two" tags this subclass.
        isAdapter = "two";
        holdersFlag = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // One state code per row, read back by row position in getView.
            holdersFlag.add(1);//1是idole状态,2是录音状态,3录音完成,4开始播放,5暂停播放
        }


    }

    @Override
    public void onRecordStop() {

    }

    @Override
    public void onRecordingBuffer(byte[] buffer, int len) {

    }

    @Override
    protected void changeItemState(int state, BaseHolderView hl) {
        ViewHolder holder = (ViewHolder) hl;
        // Codes 1 and 2 hide the icon and duration, 3 and 4 show them, and any other code, such as
        // 5, leaves them as they are.
        switch (state) {
            case 1:
                holder.ivVoice_mock_two.setVisibility(View.INVISIBLE);
                holder.tvDuration_mocktwo.setVisibility(View.INVISIBLE);
                break;
            case 2:

                holder.ivVoice_mock_two.setVisibility(View.INVISIBLE);
                holder.tvDuration_mocktwo.setVisibility(View.INVISIBLE);
                break;
            case 3:

                holder.ivVoice_mock_two.setVisibility(View.VISIBLE);
                holder.tvDuration_mocktwo.setVisibility(View.VISIBLE);
                break;
            case 4:

                holder.ivVoice_mock_two.setVisibility(View.VISIBLE);
                holder.tvDuration_mocktwo.setVisibility(View.VISIBLE);
                break;

            default:

                break;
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

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.item_mock_exam_two, null);
            holder.ivVoice_mock_two = (ImageView) view.findViewById(R.id.ivVoice_mock_two);
            holder.img_mock_exam = (ImageView) view.findViewById(R.id.img_mock_exam);
            holder.tvDuration_mocktwo = (TextView) view.findViewById(R.id.tvDuration_mocktwo);
            holder.li_two = (LinearLayout) view.findViewById(R.id.li_two);
            holder.llMockTwoContent = (LinearLayout) view.findViewById(R.id.llMockTwoContent);
            holder.ll_two_answer = (LinearLayout) view.findViewById(R.id.ll_two_answer);//答案
            holder.tv_two_answer = (TextView) view.findViewById(R.id.tv_two_answer);
            holder.tv_two_stu_score = (TextView) view.findViewById(R.id.tv_two_stu_score);
            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Only the first image is used: a local file in answering mode, otherwise a URL string.
        String[] imgs = list.get(i).getImages();
        Log.i("imggg===>", JSON.toJSONString(imgs));
        if (SimulationTestActivity.Mockstate == 1) {
            Picasso.with(context).load(new File(imgs[0])).placeholder(R.mipmap.pic_no).error(R.mipmap.pic_no).into(holder.img_mock_exam);
        } else {
            Picasso.with(context).load(imgs[0]).placeholder(R.mipmap.pic_no).error(R.mipmap.pic_no).into(holder.img_mock_exam);
        }

        int time = list.get(i).getSeconds();
        if (SimulationTestActivity.Mockstate == 1) {
            // The row's stored code is reapplied on every bind, so a recycled view shows its own
            // row's state.
            changeItemState(holdersFlag.get(i), holder);
            holder.ll_two_answer.setVisibility(View.GONE);
            holder.tv_two_stu_score.setVisibility(View.GONE);
        } else {
            holder.tv_two_stu_score.setVisibility(View.VISIBLE);
            double score = list.get(i).getStu_score();
            // Rounds to one decimal, e.g. 3.46 becomes 34.6, rounds to 35, then 3.5; zero is
            // written as "0".
            double myscore = (double) Math.round(score * 10) / 10;
            if (myscore == 0) {
                holder.tv_two_stu_score.setText("0");
            } else {
                holder.tv_two_stu_score.setText("" + myscore);
            }
            holder.ll_two_answer.setVisibility(View.VISIBLE);
            // The "#" separators in the answer are shown as "/".
            holder.tv_two_answer.setText(list.get(i).getAnswer().replace("#", "/"));
            holder.ivVoice_mock_two.setVisibility(View.VISIBLE);
            holder.tvDuration_mocktwo.setVisibility(View.VISIBLE);

        }
        // The bar grows by one wide-space pad per second, capped at five, e.g. 3 seconds gives
        // three pads before 3", and 8 seconds gives five pads before 8".
        StringBuilder sb = new StringBuilder("    ");

        for (int j = 0; j < time; j++) {
            if (j == 5) {
                break;
            }
            sb.append("　 ");
        }
        holder.tvDuration_mocktwo.setText(sb.toString() + time + "\"");
        holder.tvDuration_mocktwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A row with no student audio gets a toast instead of playback.
                if (!TextUtils.isEmpty(list.get(i).getStu_mp3())) {

                    playMp3(list.get(i).getStu_mp3(), i, holder.ivVoice_mock_two);
                } else {
                    UIUtils.showToastSafe("您没有录音哦");
                }
            }
        });

        return view;
    }

    /**
     * A path containing "http" is streamed through the cache listener, other paths are played as
     * local files; a null view means no animation listener.
     */
    public void playMp3(String path, int i, View view) {
        if (TextUtils.isEmpty(path)) {
            UIUtils.showToastSafe("缺少音频文件,请重新尝试");
        } else if (path.contains("http")) {
            New_VoiceUtils.getInstance().startVoiceWithCacheListener(context, path,
                    view == null ? null : new MyVoiceListenerImpl(view));
        } else {
            New_VoiceUtils.getInstance().startVoiceFileWithListener(new File(path),
                    view == null ? null : new MyVoiceListenerImpl(view));
        }
    }

    class ViewHolder extends BaseHolderView {
        TextView tvDuration_mocktwo;
        ImageView ivVoice_mock_two;
        LinearLayout li_two;
        ImageView img_mock_exam;
        LinearLayout llMockTwoContent;
        LinearLayout ll_two_answer;
        TextView tv_two_answer;
        TextView tv_two_stu_score;

    }

    /**
     * Drives the view's background animation with playback; the view's background must be an
     * AnimationDrawable or the cast throws.
     */
    public class MyVoiceListenerImpl implements New_VoiceUtils.VoiceListener {

        private AnimationDrawable background;

        public MyVoiceListenerImpl(View view) {
            // playMp3 passes a null listener instead of calling this with a null view.
            if (view == null) {
                throw new IllegalArgumentException("需要动画的view是null");
            }
            background = (AnimationDrawable) view.getBackground();
        }

        @Override
        public void startVoice(String url) {
            background.start();
        }

        @Override
        public void endVoice(String url) {
            background.stop();
        }

        @Override
        public void error(Exception e) {
            // A playback error stops the animation just as a normal end does.
            background.stop();
        }
    }
}
