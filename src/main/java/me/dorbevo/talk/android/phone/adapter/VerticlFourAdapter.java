/*
 * Shows the image options of one picture question, labelled A to G, and records the option the
 * student picks. getView gives each option a background from the answer state. When
 * SimulationTestActivity.Mockstate is 1 it uses the shared states map, and otherwise it reads the
 * student's answer from the question's words_score JSON and marks it right or wrong.
 * multipleChoice updates the states keys for a question and stores the choice and its score in
 * SimulationTestActivity.choosesFourItem. It then replaces the question's record in
 * MockExamDetailsActivity.submitTask and writes the answer JSON back into the question. The
 * adapter shares its state with those static collections and with the caller's states map.
 */
package me.dorbevo.talk.android.phone.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.activity.MockExamDetailsActivity;
import me.dorbevo.talk.android.phone.activity.SimulationTestActivity;
import me.dorbevo.talk.android.phone.bean.DetailNew;
import me.dorbevo.talk.android.phone.greendao.bean.BestSentenceBean;

import org.json.JSONArray;
import org.json.JSONObject;

public class VerticlFourAdapter extends BaseAdapter {
    Context context;
    /**
     * Keys are the question index and the option index written one after the other as decimal
     * digits; getView and multipleChoice both build them this way, so they match for the same
     * question.
     */
    HashMap<Integer, Boolean> states;
    DetailNew.DataEntity.ListEntity listEntity;
    DetailNew.DataEntity data;
    /**
     * Option letters come from this array by row index, so a question can have at most seven
     * images before the letter lookups run out of range.
     */
    private String[] abc = {"A", "B", "C", "D", "E", "F", "G"};
    private int selectedPosition = -1;
    String[] chooseImges;
    int pos;
    /**
     * It is filled again from chooseImges on every getView call, so it keeps growing, but its
     * first entries stay in image order and get(position) still returns this question's image.
     */
    List<String> chooeseList = new ArrayList<>();
    private int count;

    public VerticlFourAdapter(Context context, DetailNew.DataEntity data, DetailNew.DataEntity.ListEntity listEntity,
                              HashMap<Integer, Boolean> states, int pos, int count) {
        this.context = context;
        this.data = data;
        this.count = count;
        this.listEntity = listEntity;
        this.states = states;
        this.pos = pos;
        chooseImges = listEntity.getImages();

    }

    @Override
    public int getCount() {
        return chooseImges.length;
    }

    @Override
    public Object getItem(int position) {
        return data;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_mock_exam_four, null);
            holder.tv_choose_ordinal_number = convertView.findViewById(R.id.tv_choose_ordinal_number);
            holder.img_four_picture = convertView.findViewById(R.id.img_four_picture);
            holder.li_mock_four = convertView.findViewById(R.id.li_mock_four);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // When answering, the map entry for key pos+position decides green or gray, so the map
        // needs an entry for every option of the question because the Boolean is unboxed.
        if (SimulationTestActivity.Mockstate == 1) {
            if (states.get(Integer.parseInt("" + pos + position))) {
                holder.li_mock_four.setBackgroundResource(R.drawable.bg_exam_item_three_item_green_shap);
            } else {
                holder.li_mock_four.setBackgroundResource(R.drawable.bg_exam_item_three_item_gray_shap);
            }
        } else {
            // Otherwise words_score is expected to be a JSON array whose first object holds
            // stu_answer; the chosen letter turns green when it equals the correct answer and red
            // when not, and every other option is gray. If parsing fails, the trace is printed and
            // the row keeps its previous background.
            try {
                String stu_answer =
                        new JSONArray(listEntity.getWords_score()).getJSONObject(0).getString("stu_answer").trim();
                Log.e("stu_answer==",abc[position]+ "==="+stu_answer+"==="+listEntity.getAnswer());
                if (abc[position].equals(stu_answer)) {
                    if (stu_answer.equals(listEntity.getAnswer())){

                        holder.li_mock_four.setBackgroundResource(R.drawable.bg_exam_item_three_item_green_shap);
                    }else {
                        holder.li_mock_four.setBackgroundResource(R.drawable.bg_exam_item_three_item_red_shap);

                    }
                } else {
                    holder.li_mock_four.setBackgroundResource(R.drawable.bg_exam_item_three_item_gray_shap);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        for (int i = 0; i < chooseImges.length; i++) {
            chooeseList.add(chooseImges[i].trim());
        }
        holder.tv_choose_ordinal_number.setText(abc[position]);
        if (SimulationTestActivity.Mockstate == 1) {

            // When answering, the images are local file paths; in review they are loaded as URL
            // strings. Using the view's current drawable as placeholder lets a recycled row show
            // its old image until the new one arrives.
            Picasso.with(context).load(new File(chooeseList.get(position))).placeholder(holder.img_four_picture.getDrawable())
                    .error(R.mipmap.pic_no).into(holder.img_four_picture);

        } else {
            Picasso.with(context).load(chooeseList.get(position)).placeholder(holder.img_four_picture.getDrawable()).
                    error(R.mipmap.pic_no).into(holder.img_four_picture);
        }
        return convertView;
    }

    /**
     * question is the question index and option is the option index, both as decimal strings. With
     * question "3" and four images, keys 30 to 33 are written, and option "1" sets 31 true and the rest false.
     */
    public void multipleChoice(String question, String option) {
        // The bounds are built by the same concatenation, so with question "12" and three images
        // keys 120 to 122 are written. The scheme only stays distinct while option indexes are
        // single digits.
        for (int i = Integer.parseInt(question+"0"); i < Integer.parseInt(question+chooseImges.length); i++) {
            if (i == Integer.parseInt(question + option)) {
                states.put(Integer.parseInt(question + option), true);
            } else {
                states.put(i, false);
            }

        }
        notifyDataSetChanged();

        // From here on, listEntity points at that question, and later getView calls read it.
        listEntity = data.getList().get(Integer.parseInt(question));
        BestSentenceBean bestSentenceBean = new BestSentenceBean();
        // The picked option index becomes a letter, so option "2" stores "C"; the question's score
        // share is stored only when that letter equals the question's answer.
        bestSentenceBean.setAnswer(abc[Integer.parseInt(option)]);
        if (abc[Integer.parseInt(option)].equals(listEntity.getAnswer())) {
            bestSentenceBean.setMyNumDouble(getSore());
        }
        // This entry has to be stored first, because getBestSentenceBean and getAnswer both read
        // choosesFourItem for this question.
        SimulationTestActivity.choosesFourItem.put(Integer.parseInt(question), bestSentenceBean);
        getBestSentenceBean(Integer.parseInt(question), abc[Integer.parseInt(option)]);
        listEntity.setWords_score(getAnswer(Integer.parseInt(question)));
    }

    private void getBestSentenceBean(int position, String stuAnswer) {
        BestSentenceBean bestSentenceBean = new BestSentenceBean();
        if (stuAnswer.equals(listEntity.getAnswer())) {
            bestSentenceBean.setMyNumDouble(getSore());
        }
        bestSentenceBean.setHw_quiz_id(data.getHomework_quiz_id());
        bestSentenceBean.setSentenceID(data.getList().get(position).getSentence_id());

        bestSentenceBean.setTextColor(getAnswer(position));
        bestSentenceBean.setDone(true);
        // An earlier entry for the same sentence ID is removed before the new one is appended, so
        // the list holds the latest choice for the sentence.
        if (MockExamDetailsActivity.submitTask.size() == 0) {
            MockExamDetailsActivity.submitTask.add(bestSentenceBean);
        } else {
            for (int i = 0; i < MockExamDetailsActivity.submitTask.size(); i++) {
                if (MockExamDetailsActivity.submitTask.get(i).getSentenceID() == bestSentenceBean.getSentenceID()) {
                    MockExamDetailsActivity.submitTask.remove(i);
                }
            }
            MockExamDetailsActivity.submitTask.add(bestSentenceBean);

        }
    }

    /**
     * "words_score":
     * "[
     * {\"stu_answer\":\"A\",\"score\":...}
     * ]"
     * @return
     */
    private String getAnswer(int popo) {
        // Builds a one-element array such as [{"stu_answer":"B","score":...}] from the stored
        // choice. If no choice is stored for popo, the exception is swallowed and an empty array
        // is returned.
        JSONArray jsonArray = new JSONArray();
        try {

            JSONObject object = new JSONObject();
            object.put("stu_answer", SimulationTestActivity.choosesFourItem.get(popo).getAnswer());
            object.put("score", SimulationTestActivity.choosesFourItem.get(popo).getMyNumDouble());
            jsonArray.put(object);

        } catch (Exception e) {

        }
        return jsonArray.toString();
    }
    private double getSore() {
        // Divides the quiz's score_proportion by the count given to the constructor. With 10 and
        // count 5 a correct answer is worth 2.0, and a count of 0 gives Infinity.
        return Double.valueOf(data.getScore_proportion()) / count;
    }

    class ViewHolder {
        LinearLayout li_mock_four;
        TextView tv_choose_ordinal_number;
        ImageView img_four_picture;
    }
}
