package me.dorbevo.talk.android.phone.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import me.dorbevo.talk.android.phone.GlobalParams;
import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.activity.DoExamActivity;
import me.dorbevo.talk.android.phone.activity.ExamCatalogActivity;
import me.dorbevo.talk.android.phone.activity.StudentTextbookChoseActivity;
import me.dorbevo.talk.android.phone.db.bean.UnitBean;
import me.dorbevo.talk.android.phone.db.mdao.MUnitDao;

/**
 * The exercise tab (textbook practice): the units downloaded to this device, each opening its
 * exercise catalog; the button picks textbooks to download.
 */
public class StudentExerciseFragment extends BaseFragment {

    ListView lv_exercise_units;
    TextView tv_no_units;
    Button btn_chose_textbook;

    private List<UnitBean> units = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_student_exercise, null);
        initView(view);
        setListeners();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        setData();
    }

    @Override
    public void initView(View view) {
        lv_exercise_units = (ListView) view.findViewById(R.id.lv_exercise_units);
        tv_no_units = (TextView) view.findViewById(R.id.tv_no_units);
        btn_chose_textbook = (Button) view.findViewById(R.id.btn_chose_textbook);
        tv_no_units.setText("还没有下载练习，去选择教材吧");
        btn_chose_textbook.setText("选择教材");
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        lv_exercise_units.setAdapter(adapter);
    }

    /** The downloaded units, as stored by the download screens. */
    @Override
    public void setData() {
        units.clear();
        units.addAll(new MUnitDao(getActivity()).getAllData());
        adapter.clear();
        for (UnitBean unit : units) {
            adapter.add(unit.getTextbook_name() + "  " + unit.getUnit_name());
        }
        adapter.notifyDataSetChanged();
        tv_no_units.setVisibility(units.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setListeners() {
        btn_chose_textbook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), StudentTextbookChoseActivity.class));
            }
        });
        lv_exercise_units.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UnitBean unit = units.get(position);
                DoExamActivity.choosesThreeItem.clear();
                DoExamActivity.choosesSix.clear();
                DoExamActivity.choosesFive.clear();
                DoExamActivity.choosesSeven.clear();
                DoExamActivity.choosesFourItem.clear();
                DoExamActivity.choosesEight.clear();
                ExamCatalogActivity.submitTask.clear();
                StudentWorkFragment.job_status = 0;
                // An exercise: DoExamActivity hands it in through ExerciseUploadText.
                GlobalParams.isWorkType = 1;
                // ExamCatalogActivity finds a "download" unit by unitid.
                Intent intent = new Intent(getActivity(), ExamCatalogActivity.class);
                intent.putExtra("unitid", unit.getUnit_id().longValue());
                intent.putExtra("pos", position);
                intent.putExtra("source", "download");
                intent.putExtra("practice_id", unit.getUnit_id() + "");
                if (unit.getTextbook_subject() != null) {
                    intent.putExtra("subject", unit.getTextbook_subject().intValue());
                }
                startActivity(intent);
            }
        });
    }
}
