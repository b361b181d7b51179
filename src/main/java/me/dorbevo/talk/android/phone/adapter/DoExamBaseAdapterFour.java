/*
 * Shows a list of exam items, each with a grid of image choices, an audio horn with a play counter
 * and, once the work is graded, the answer and score. The constructor makes one BestSentenceBean
 * per item. It stores the bean in DoExamActivity.choosesFourItem under the item's index and adds
 * it to ExamCatalogActivity.submitTask after removing earlier entries with the same sentence id.
 * getView builds a DoExamItemBaseAdapterFour for each row's grid. It reads the static
 * ExamCatalogActivity.type, ExamCatalogActivity.numLimit and StudentWorkFragment.job_status to
 * choose listeners and visibility. A tap on a grid choice goes through updateSingle, which
 * recolours the visible choice cells and passes the choice to the grid's adapter.
 */
package me.dorbevo.talk.android.phone.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.activity.DoExamActivity;
import me.dorbevo.talk.android.phone.activity.ExamCatalogActivity;
import me.dorbevo.talk.android.phone.bean.DetailNew;
import me.dorbevo.talk.android.phone.fragment.StudentWorkFragment;
import me.dorbevo.talk.android.phone.greendao.bean.BestSentenceBean;
import me.dorbevo.talk.android.phone.utils.New_VoiceUtils;
import me.dorbevo.talk.android.phone.utils.PlayMp3Utils;
import me.dorbevo.talk.android.phone.view.MyGridView;

public class DoExamBaseAdapterFour extends BaseAdapter {
    private List<DetailNew.DataEntity.ListEntity> list;
    private DetailNew.DataEntity dataEntity;
    private Context context;
    /**
     * Holds the inner adapter created by the most recent getView call.
     */
    private DoExamItemBaseAdapterFour adapterFour;
    List<String> chooeseList;
    /**
     * Holds the maximum play count as text. It is parsed with Integer.parseInt wherever plays are
     * limited, so a non-numeric value throws NumberFormatException there.
     */
    String clickNum;

    /**
     * dataEntity and its getList() must not be null, because the loop below reads the list's size.
     */
    public DoExamBaseAdapterFour(Context context, DetailNew.DataEntity dataEntity) {
        this.context = context;
        this.list = dataEntity.getList();
        this.dataEntity = dataEntity;
        clickNum = dataEntity.getClick_number();
        /**
         * 为每个句子创建提交数据
         */
        for (int i = 0; i < list.size(); i++) {
            BestSentenceBean bestSentenceBean = new BestSentenceBean();
            // The key is the item index, the same position getView later receives, so each row
            // maps to its bean.
            DoExamActivity.choosesFourItem.put(i, bestSentenceBean);
            bestSentenceBean.setMyNumDouble(dataEntity.getList().get(i).getStu_score());
            bestSentenceBean.setHw_quiz_id(dataEntity.getHomework_quiz_id());

            bestSentenceBean.setSentenceID((dataEntity.getList().get(i).getSentence_id()));
            // Empty or null words_score falls back to a one-entry JSON array with answer "?" and
            // score 0.
            if (TextUtils.isEmpty(dataEntity.getList().get(i).getWords_score())) {
                bestSentenceBean.setTextColor("[{\"stu_answer\":\"?\",\"score\":0}]");
            } else {
                bestSentenceBean.setTextColor(dataEntity.getList().get(i).getWords_score());
            }
            //判读大集合中是否含有当前的句子id
            if (ExamCatalogActivity.submitTask.size() == 0) {
                ExamCatalogActivity.submitTask.add(bestSentenceBean);
            } else {
                for (int j = 0; j < ExamCatalogActivity.submitTask.size(); j++) {
                    if (ExamCatalogActivity.submitTask.get(j).getSentenceID() == bestSentenceBean.getSentenceID()) {
                        ExamCatalogActivity.submitTask.remove(j);
                    }
                }
                ExamCatalogActivity.submitTask.add(bestSentenceBean);
            }

        }
    }

    @Override
    public int getCount() {
        // A null list yields zero rows.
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
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.do_exam_item_four, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Choice strings are trimmed before they reach the grid.
        String[] chooseImges = list.get(position).getImages();
        // This field is replaced on every getView call.
        chooeseList = new ArrayList<>();
        chooeseList.clear();
        for (int i = 0; i < chooseImges.length; i++) {
            chooeseList.add(chooseImges[i].trim());
        }
        // Each call builds a new inner adapter from the item count, the row position, the choices,
        // the item and dataEntity.
        adapterFour = new DoExamItemBaseAdapterFour(context, list.size(), position, chooeseList, list.get(position), dataEntity);
        viewHolder.myGridView.setAdapter(adapterFour);
        // Shows a one-based index, so position 0 of 5 items shows "1/5".
        viewHolder.tvPosition.setText(position + 1 + "/" + list.size());
        // For example, 2 plays with clickNum "3" shows "(2/3)".
        viewHolder.tvClickTimes.setText("(" + list.get(position).getPlayTimes() + "/" + clickNum + ")");
        if (!TextUtils.isEmpty(list.get(position).getEn())) {
            viewHolder.tv_item_title.setVisibility(View.VISIBLE);
            viewHolder.tv_item_title.setText(list.get(position).getEn());
        } else {
            viewHolder.tv_item_title.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(list.get(position).getMp3())) {
            // INVISIBLE keeps the horn's space in the layout, unlike GONE.
            viewHolder.ll_Horn.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.ll_Horn.setVisibility(View.VISIBLE);
        }

        // The horn gets a click handler only when type is "1" or the work is graded.
        if (ExamCatalogActivity.type.equals("1") || StudentWorkFragment.job_status == 1) {
            final ViewHolder finalViewHolder = viewHolder;
            viewHolder.ivHorn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored while New_VoiceUtils reports audio playing.
                    if (!New_VoiceUtils.isPlaying()) {
                        // Plays are not counted when the work is graded or numLimit is 1.
                        if (StudentWorkFragment.job_status == 1 || ExamCatalogActivity.numLimit == 1) {
                            PlayMp3Utils.playMp3(list.get(position).getMp3(), position, finalViewHolder.ivHorn, context);
                        } else {
                            // Example: with clickNum "3" and playTimes 2, the count becomes 3, the
                            // audio plays and the label shows "(3/3)". The horn is then dimmed to
                            // 0.4 alpha, and later taps do nothing because 3 < 3 is false.
                            if (list.get(position).getPlayTimes() < Integer.parseInt(clickNum)) {
                                list.get(position).setPlayTimes(list.get(position).getPlayTimes() + 1);
                                PlayMp3Utils.playMp3(list.get(position).getMp3(), position, finalViewHolder.ivHorn, context);
                                finalViewHolder.tvClickTimes.setText("(" + list.get(position).getPlayTimes() + "/" + clickNum + ")");
                                //判断次数是否已经点完
                                if (list.get(position).getPlayTimes() == Integer.parseInt(clickNum)) {
                                    finalViewHolder.ivHorn.setAlpha(0.4f);
                                } else {
                                    finalViewHolder.ivHorn.setBackgroundResource(R.drawable.horn_animation);
                                }
                            }
                        }
                    }
                }

            });
        }
        //不限制次数
        if (ExamCatalogActivity.numLimit == 1) {
            // This is set to INVISIBLE; within this method only the graded branch below changes it
            // again, to GONE.
            viewHolder.tvClickTimes.setVisibility(View.INVISIBLE);
        }
        //当前 作业是否已批改
        if (StudentWorkFragment.job_status == 1) {
            viewHolder.tv_answer.setText(list.get(position).getAnswer());
            double stuScore = list.get(position).getStu_score();
            // Zero is written as "0", because the double concatenation below would give "0.0".
            if (stuScore == 0) {
                viewHolder.tv_stu_score.setText("0");
            } else {
                viewHolder.tv_stu_score.setText(stuScore + "");
            }
            viewHolder.ll_answer.setVisibility(View.VISIBLE);
            viewHolder.tv_stu_score.setVisibility(View.VISIBLE);
            viewHolder.tvClickTimes.setVisibility(View.GONE);
        } else {
            // In the ungraded case, the horn is dimmed once plays reach clickNum. Otherwise full
            // alpha is restored, since a recycled view may still be dimmed from another row.
            if (list.get(position).getPlayTimes() == Integer.parseInt(clickNum)) {
                viewHolder.ivHorn.setAlpha(0.4f);
            } else {
                viewHolder.ivHorn.setAlpha(1f);
                viewHolder.ivHorn.setBackgroundResource(R.drawable.horn_animation);
            }
        }
        //设置选项点击监听
        if (ExamCatalogActivity.type.equals("1")) {
            final ViewHolder finalViewHolder1 = viewHolder;

            viewHolder.myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int childposition, long id) {
                    updateSingle(childposition, finalViewHolder1.myGridView, position);
                }
            });

        }
        return convertView;
    }

    /**
     * 单选
     *
     * @param childposition
     * @param myGridView
     * @param pos
     */
    private void updateSingle(int childposition, MyGridView myGridView, int pos) {
        int first = myGridView.getFirstVisiblePosition();
        int last = myGridView.getLastVisiblePosition();
        if (childposition >= first && childposition <= last) {
            View view = myGridView.getChildAt(childposition - first);
            int i = childposition - first;
            LinearLayout ll_four_choose = (LinearLayout) view.findViewById(R.id.ll_four_choose);

            ll_four_choose.setBackgroundResource(R.drawable.bg_exam_item_three_item_green_shap);
            for (int j = 0; j < myGridView.getChildCount(); j++) {
                if (j != i) {
                    View view2 = myGridView.getChildAt(j);
                    i = childposition - first;
                    LinearLayout ll_four_choose2 = (LinearLayout) view2.findViewById(R.id.ll_four_choose);
                    ll_four_choose2.setBackgroundResource(R.drawable.bg_exam_item_three_item_gray_shap);

                }

            }
        }

        ((DoExamItemBaseAdapterFour) myGridView.getAdapter()).llChooseOnClick(pos, childposition);

    }

    /**
     * The fields are filled by ButterKnife.bind in the constructor through the binder for this
     * class, which assigns them by name. A renamed or retyped field must also change there.
     */
    class ViewHolder {
        @Bind(R.id.tvPosition)
        TextView tvPosition;
        @Bind(R.id.gv_do_exam_item_four_item)
        MyGridView myGridView;
        @Bind(R.id.ivHorn)
        ImageView ivHorn;
        @Bind(R.id.tvClickTimes)
        TextView tvClickTimes;
        @Bind(R.id.tv_answer)
        TextView tv_answer;
        @Bind(R.id.tv_stu_score)
        TextView tv_stu_score;
        @Bind(R.id.ll_answer)
        LinearLayout ll_answer;
        @Bind(R.id.tv_item_title)
        TextView tv_item_title;
        @Bind(R.id.ll_Horn)
        LinearLayout ll_Horn;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
