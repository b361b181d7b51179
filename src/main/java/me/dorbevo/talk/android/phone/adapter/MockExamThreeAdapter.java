/*
 * Turns a list of sentence entries into rows. Each row has a question text, an optional picture,
 * and a nested MyScrollList of choices backed by VerticlThreeAdapter. The constructor splits the
 * first entry's "#"-separated en text to count the choices. It also fills ItemString with a false
 * flag per row and choice. For each row it records a BestSentenceBean in
 * SimulationTestActivity.choosesThreeItem and MockExamDetailsActivity.submitTask, removing earlier
 * beans with the same sentence ID. getView reads SimulationTestActivity.Mockstate: in state 1 it
 * hides answers and scores and sends choice clicks through updateSingle, otherwise it shows the
 * stored answer and score.
 */
package me.dorbevo.talk.android.phone.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.activity.MockExamDetailsActivity;
import me.dorbevo.talk.android.phone.activity.SimulationTestActivity;
import me.dorbevo.talk.android.phone.bean.DetailNew;
import me.dorbevo.talk.android.phone.greendao.bean.BestSentenceBean;
import me.dorbevo.talk.android.phone.view.MyScrollList;

public class MockExamThreeAdapter extends BaseAdapter {
    /**
     * Pieces of the first entry's en text split on "#"; its size minus one is the choice count
     * used by initItemNum and updateSingle, e.g. "Question#A#B#C" gives four pieces and so three
     * choices.
     */
    List<String> chooeseList = new ArrayList<>();
    Context context;
    private List<DetailNew.DataEntity.ListEntity> list;
    DetailNew.DataEntity detail;
    private int HORIZONTAL_VIEW_X = 0;
    int type;
    private VerticlThreeAdapter adapter;
    /**
     * Keyed by the row index followed by the choice index as decimal text, parsed to an int; the
     * same map is handed to every VerticlThreeAdapter built in getView.
     */
    private HashMap<Integer, Boolean> ItemString;
    /**
     * When type equals this value, getView shows the entry's first picture if it has one.
     */
    private int TEXTANSWER = 2001;
    String[] chooseItems;
    /**
     * Reassigned on each getView call so that it captures the holder of the row being bound.
     */
    Transformation transformation;

    public MockExamThreeAdapter(Context context, DetailNew.DataEntity detail, int type) {
        this.context = context;
        this.detail = detail;
        this.list = detail.getList();
        this.type = type;
        // Only entry 0 is split, so every row gets the same choice count, and detail must hold at
        // least one entry or get(0) throws.
        chooseItems = list.get(0).getEn().split("#");//用来计算多少个空
        for (int j = 0; j < chooseItems.length; j++) {
            chooeseList.add(chooseItems[j]);
        }

        initItemNum();
        for (int i = 0; i < list.size(); i++) {
            BestSentenceBean bean = new BestSentenceBean();
            //存储最终所有答案的bean
            SimulationTestActivity.choosesThreeItem.put(i, bean);
            bean.setMyNumDouble(detail.getList().get(i).getStu_score());
            bean.setHw_quiz_id(detail.getHomework_quiz_id());
            bean.setSentenceID(detail.getList().get(i).getSentence_id());
            // With no words score, a one-element JSON array holding "?" and score 0 is stored
            // instead, so the field never stays empty.
            if (TextUtils.isEmpty(detail.getList().get(i).getWords_score())) {
                bean.setTextColor("[{\"stu_answer\":\"?\",\"score\":0}]");
            } else {
                bean.setTextColor(detail.getList().get(i).getWords_score());
            }

            // An empty list takes the bean directly; otherwise beans whose sentence ID matches are
            // removed first, then the new bean is appended.
            if (MockExamDetailsActivity.submitTask.size() == 0) {
                MockExamDetailsActivity.submitTask.add(bean);
            } else {
                for (int j = 0; j < MockExamDetailsActivity.submitTask.size(); j++) {
                    //去掉同一句子的旧答案
                    if (MockExamDetailsActivity.submitTask.get(j).getSentenceID() == bean.getSentenceID()) {
                        MockExamDetailsActivity.submitTask.remove(j);
                    }
                }
                MockExamDetailsActivity.submitTask.add(bean);
            }

        }

    }

    //给选项分配标记--->判断哪个点击了
    private void initItemNum() {
        // A new map per construction, so flags from an earlier adapter are not carried over.
        ItemString = new HashMap<>();
        for (int j = 0; j < list.size(); j++) {
            for (int i = 0; i < chooeseList.size() - 1; i++) {
                // Example: row 0, choice 1 gives "01", parsed as 1; row 1, choice 0 gives "10",
                // parsed as 10.
                ItemString.put(Integer.parseInt("" + j + i), false);
                Log.i("MSG=====>>>", "" + j + i);
            }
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
        // Recycled row views keep their ViewHolder in the tag, so findViewById runs only when a
        // view is first inflated.
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.son_recycleview_three_item, null);
            holder.hor_recyclerview = (MyScrollList) view.findViewById(R.id.mock_three_recycle);
            holder.tv_mock_question = (TextView) view.findViewById(R.id.tv_mock_question);
            holder.img_three_picture = (ImageView) view.findViewById(R.id.img_three_picture);
            holder.ll_three_answer = (LinearLayout) view.findViewById(R.id.ll_three_answer);
            holder.tv_three_answer = (TextView) view.findViewById(R.id.tv_three_answer);
            holder.tv_three_stu_score = (TextView) view.findViewById(R.id.tv_three_stu_score);
            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }


        // State 1 is the answering mode; the click listener captures this row index i and passes
        // it with the clicked choice index k to updateSingle.
        if (SimulationTestActivity.Mockstate == 1) {
            holder.ll_three_answer.setVisibility(View.GONE);
            holder.tv_three_stu_score.setVisibility(View.GONE);
            holder.hor_recyclerview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int k, long l) {
                    updateSingle(k, i, holder.hor_recyclerview);
                }
            });


        } else {
            double score = list.get(i).getStu_score();
            // String concatenation of a double would print 0 as "0.0", so zero is written as "0";
            // 2.5 prints as "2.5".
            if (score == 0) {
                holder.tv_three_stu_score.setText("0");
            } else {
                holder.tv_three_stu_score.setText("" + score);
            }
            holder.tv_three_stu_score.setVisibility(View.VISIBLE);
            holder.tv_three_answer.setText(list.get(i).getAnswer());
            holder.ll_three_answer.setVisibility(View.VISIBLE);
        }
        // Scales the loaded bitmap to the ImageView's width and keeps the aspect ratio, e.g. an
        // 800x600 source into a 400-wide view gives ratio 0.75 and height 300.
        transformation = new Transformation() {
            @Override
            public Bitmap transform(Bitmap source) {
                int targetWidth = holder.img_three_picture.getWidth();

                //如果比较小时,不需要缩放
                if (source.getWidth() == 0 || source.getWidth() < targetWidth) {
                    return source;
                }

                double aspectRatio = (double) source.getHeight() / (double) source.getWidth();
                int targetHeight = (int) (targetWidth * aspectRatio);
                if (targetHeight != 0 && targetWidth != 0) {
                    Bitmap result = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, false);
                    // Picasso expects the source to be recycled when the transformation returns a
                    // different bitmap.
                    if (result != source) {
                        // Same bitmap is returned if sizes are the same
                        source.recycle();
                    }
                    return result;
                } else {
                    return source;
                }
            }

            @Override
            public String key() {
                return "transformation" + " desiredWidth";
            }
        };


        String[] img_path = list.get(i).getImages();

        // Type 0 always hides the picture; any other type than 0 or TEXTANSWER leaves the
        // visibility the recycled view already had.
        if (type == TEXTANSWER) {
            //先判断有无图片
            if (TextUtils.isEmpty(img_path[0])) {
                //无图片则隐藏
                holder.img_three_picture.setVisibility(View.GONE);
            } else {
                //有图片就显示
                holder.img_three_picture.setVisibility(View.VISIBLE);
                // In answering mode the path names a local file and gets the width transformation;
                // otherwise the string is loaded as a URL without it.
                if (SimulationTestActivity.Mockstate == 1) {
                    Picasso.with(context).load(new File(img_path[0])).fit().
                            placeholder(holder.img_three_picture.getDrawable())
                            .error(R.mipmap.pic_no)
                            .transform(transformation)
                            .into(holder.img_three_picture);
                } else {
                    Picasso.with(context).load(img_path[0]).fit().
                            placeholder(holder.img_three_picture.getDrawable())
                            .error(R.mipmap.pic_no)

                            .into(holder.img_three_picture);
                }
            }
        } else if (type == 0) {
            //type为0时隐藏图片
            holder.img_three_picture.setVisibility(View.GONE);
        }
        // This local array shadows the field; element 0 is the question text, and literal
        // backslash-n pairs in it become real line breaks.
        String[] chooseItems = list.get(i).getEn().split("#");
        holder.tv_mock_question.setText(chooseItems[0].replace("\\n", "\n"));
        // A new nested adapter is built on every bind, so the adapter field holds the one for the
        // row bound most recently.
        adapter = new VerticlThreeAdapter(context, list.get(i), ItemString, i, detail, list.size());
        holder.hor_recyclerview.setAdapter(adapter);

        return view;
    }

    /**
     * @param position 点击position
     * @param k        所在行
     */
    private void updateSingle(int position, int k, MyScrollList myListview) {
        //得到第一个可显示控件的位置，
        int visiblePosition = myListview.getFirstVisiblePosition();

        //得到最后一个可显示控件的位置，
        int endVisiblePosition = myListview.getLastVisiblePosition();


        //只有在可见区域才更新
        if (position >= visiblePosition && position <= endVisiblePosition) {

            //得到要更新的item的view
            View view = myListview.getChildAt(position - visiblePosition);
            //不可见的时候会直接加载getView方法，刷新所有可见的item，position是item的位置

            int i = position - visiblePosition;
            //得到要更新的item的view
            LinearLayout ll_three_choose = (LinearLayout) view.findViewById(R.id.ll_three_choose);
            // The clicked choice, when visible, gets the green background and its check icon.
            ImageView iv_three_choosed = (ImageView) view.findViewById(R.id.iv_three_choosed);
            iv_three_choosed.setVisibility(View.VISIBLE);
            ll_three_choose.setBackgroundResource(R.drawable.bg_exam_item_three_item_green_shap);

            // Child indexes other than the clicked one are set to gray with the check hidden, e.g.
            // three choices, first visible 0, click 1: child 1 green, children 0 and 2 gray.
            for (int j = 0; j < chooeseList.size() - 1; j++) {
                if (j != i) {
                    View view2 = myListview.getChildAt(j);
                    i = position - visiblePosition;
                    LinearLayout ll_three_chooses = (LinearLayout) view2.findViewById(R.id.ll_three_choose);
                    ImageView iv_three_choosed2 = (ImageView) view2.findViewById(R.id.iv_three_choosed);

                    ll_three_chooses.setBackgroundResource(R.drawable.bg_exam_item_three_item_gray_shap);
                    iv_three_choosed2.setVisibility(View.INVISIBLE);
                }

            }

        }
        // The row and the choice are passed as strings, and this runs whether or not the clicked
        // choice was visible.
        adapter.multipleChoice("" + k, "" + position);

    }

    /**
     * Caches the row's child views so a recycled view needs no new lookups.
     */
    class ViewHolder {
        MyScrollList hor_recyclerview;
        TextView tv_mock_question;
        ImageView img_three_picture;
        LinearLayout ll_three_answer;
        TextView tv_three_answer;
        TextView tv_three_stu_score;
    }


}
