/*
 * Shows one list row per entry of an exam item, each with a question text and a grid of picture
 * choices backed by its own VerticlFourAdapter. The constructor seeds
 * SimulationTestActivity.choosesFourItem and MockExamDetailsActivity.submitTask with one bean per
 * entry, prefilled from the entry's stored score and words_score. While
 * SimulationTestActivity.Mockstate is 1, a grid tap highlights the tapped choice and passes the
 * row and choice indices to that row's adapter through multipleChoice. Otherwise the row shows the
 * correct answer and the stored score. All row adapters share the ItemString map built by
 * initItemNum.
 */
package me.dorbevo.talk.android.phone.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.activity.MockExamDetailsActivity;
import me.dorbevo.talk.android.phone.activity.SimulationTestActivity;
import me.dorbevo.talk.android.phone.bean.DetailNew;
import me.dorbevo.talk.android.phone.greendao.bean.BestSentenceBean;
import me.dorbevo.talk.android.phone.view.MyGridView;

public class MockExamFourAdapter extends BaseAdapter {
    private List<DetailNew.DataEntity.ListEntity> list;
    DetailNew.DataEntity detail;
    Context context;
    String[] chooseImges;
    /**
     * Selection flags keyed by row and choice index joined as digits, all starting false, and
     * handed to every VerticlFourAdapter.
     */
    private HashMap<Integer, Boolean> ItemString;
    List<String> chooeseList;
    VerticlFourAdapter adapter;

    public MockExamFourAdapter(Context context, DetailNew.DataEntity detail) {
        this.context = context;
        this.detail = detail;
        this.list = detail.getList();
        initItemNum();
        chooseImges = detail.getList().get(0).getImages();

        for (int i = 0; i < list.size(); i++) {
            BestSentenceBean bestSentenceBean = new BestSentenceBean();

            // The bean is put in the map before its fields are set; the map holds the same object,
            // so it sees the values set below.
            SimulationTestActivity.choosesFourItem.put(i, bestSentenceBean);
            bestSentenceBean.setMyNumDouble(detail.getList().get(i).getStu_score());
            bestSentenceBean.setHw_quiz_id(detail.getHomework_quiz_id());
            bestSentenceBean.setSentenceID(detail.getList().get(i).getSentence_id());
            // Without stored words_score, a one-element JSON array with answer "?" and score 0 is
            // used as the submission text.
            if (TextUtils.isEmpty(detail.getList().get(i).getWords_score())) {
                bestSentenceBean.setTextColor("[{\"stu_answer\":\"?\",\"score\":0}]");
            } else {
                bestSentenceBean.setTextColor(detail.getList().get(i).getWords_score());
            }

            // Any earlier submitTask bean with this sentence ID is removed before adding, so
            // building the adapter again replaces rather than duplicates the entry's submission.
            if (MockExamDetailsActivity.submitTask.size() == 0) {
                MockExamDetailsActivity.submitTask.add(bestSentenceBean);
            } else {
                for (int j = 0; j < MockExamDetailsActivity.submitTask.size(); j++) {
                    if (MockExamDetailsActivity.submitTask.get(j).getSentenceID() == bestSentenceBean.getSentenceID()) {
                        MockExamDetailsActivity.submitTask.remove(j);
                    }
                }
                MockExamDetailsActivity.submitTask.add(bestSentenceBean);
            }
        }


    }

    /**
     * Keys are the row and choice indices joined as text then parsed, so row 1, choice 2 gives 12.
     * The choice count comes from the first entry's images, so every row gets that many flags.
     */
    private void initItemNum() {
        ItemString = new HashMap<>();
        String[] chooseImges = list.get(0).getImages();
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < chooseImges.length; j++) {
                ItemString.put(Integer.parseInt(i + "" + j), false);
            }
        }

    }

    @Override
    public int getCount() {
        return list.size();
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
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = View.inflate(context, R.layout.son_recycleview_four_item, null);
            viewHolder.hor_recyclerview = (MyGridView) view.findViewById(R.id.mock_four_recycle);
            viewHolder.tv_mock_four_question = (TextView) view.findViewById(R.id.tv_mock_four_question);
            viewHolder.ll_four_answer = (LinearLayout) view.findViewById(R.id.ll_four_answer);
            viewHolder.tv_four_answer = (TextView) view.findViewById(R.id.tv_four_answer);
            viewHolder.tv_four_stu_score = (TextView) view.findViewById(R.id.tv_four_stu_score);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        if (SimulationTestActivity.Mockstate == 1) {
            viewHolder.tv_four_stu_score.setVisibility(View.GONE);
            viewHolder.ll_four_answer.setVisibility(View.GONE);
            final ViewHolder finalViewHolder = viewHolder;
            // The listener is set on each bind so a tap reports this row's index i.
            viewHolder.hor_recyclerview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i1, long l) {
                    updateSingle(i1, i, finalViewHolder.hor_recyclerview);
                }
            });
        } else {
            viewHolder.tv_four_stu_score.setVisibility(View.VISIBLE);
            // A zero score is shown as "0" rather than "0.0"; other values are shown in full.
            double stu_score = list.get(i).getStu_score();
            if (stu_score == 0) {
                viewHolder.tv_four_stu_score.setText("0");
            } else {
                viewHolder.tv_four_stu_score.setText("" + stu_score);
            }

            viewHolder.ll_four_answer.setVisibility(View.VISIBLE);
            viewHolder.tv_four_answer.setText(list.get(i).getAnswer());
        }


        String[] chooseImges = list.get(i).getImages();
        chooeseList = new ArrayList<String>();
        chooeseList.clear();
        for (int j = 0; j < chooseImges.length; j++) {
            chooeseList.add(chooseImges[j].trim());
        }

        viewHolder.tv_mock_four_question.setText(list.get(i).getEn());
        // A new child adapter is made on every bind and given the shared ItemString map plus the
        // row index and row count.
        adapter = new VerticlFourAdapter(context, detail, list.get(i), ItemString, i, list.size());
        viewHolder.hor_recyclerview.setAdapter(adapter);
        return view;
    }

    /**
     * Only visible grid children are recolored, with the child index being the tapped position
     * minus the first visible one. For example, a tap on position 5 with 3 first visible turns
     * child 2 green and the rest gray. The row adapter is told of the choice in every case, with
     * both indices as strings.
     */
    private void updateSingle(int i1, int i, MyGridView gridview) {
        int firstVisiblePosition = gridview.getFirstVisiblePosition();
        int lastVisiblePosition = gridview.getLastVisiblePosition();
        if (i1 >= firstVisiblePosition && i1 <= lastVisiblePosition) {
            View view = gridview.getChildAt(i1 - firstVisiblePosition);
            ((LinearLayout) view.findViewById(R.id.li_mock_four)).setBackgroundResource(R.drawable.bg_exam_item_three_item_green_shap);
            for (int j = 0; j < gridview.getChildCount(); j++) {
                if (j != i1 - firstVisiblePosition) {
                    View view2 = gridview.getChildAt(j);
                    ((LinearLayout) view2.findViewById(R.id.li_mock_four)).setBackgroundResource(R.drawable.bg_exam_item_three_item_gray_shap);
                }
            }
        }

        ((VerticlFourAdapter) gridview.getAdapter()).multipleChoice(i + "", i1 + "");
    }

    class ViewHolder {
        MyGridView hor_recyclerview;
        TextView tv_mock_four_question, tv_four_answer, tv_four_stu_score;
        LinearLayout ll_four_answer;
    }
}
