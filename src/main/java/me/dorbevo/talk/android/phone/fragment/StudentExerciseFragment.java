/*
 * Lists the exercise units stored on the device and sends a tapped unit to one of four practice
 * screens. setData reads every unit from MUnitDao into units and mirrors each one as a label in a
 * plain ArrayAdapter, so a row's position is also its index in units. It runs in onResume, so
 * units downloaded on another screen appear on return. A tap shows a four-item chooser whose index
 * picks the screen from SCREENS. open() then clears the answer stores the exam screens share as
 * statics and sets the global work flags before starting that screen.
 */
package me.dorbevo.talk.android.phone.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import me.dorbevo.talk.android.phone.activity.MockExamDetailsActivity;
import me.dorbevo.talk.android.phone.activity.StudentDoExerciseActivity;
import me.dorbevo.talk.android.phone.activity.StudentTextbookChoseActivity;
import me.dorbevo.talk.android.phone.activity.VoiceExerciseActivity;
import me.dorbevo.talk.android.phone.db.bean.UnitBean;
import me.dorbevo.talk.android.phone.db.mdao.MUnitDao;

/**
 * The exercise tab (textbook practice): the units downloaded to this device, each opening its
 * exercise catalog, its sentences read aloud, its listening or its mock exam; the button picks
 * textbooks to download.
 */
public class StudentExerciseFragment extends BaseFragment {

    ListView lv_exercise_units;
    TextView tv_no_units;
    Button btn_chose_textbook;

    /** The screens a unit opens, in the order of the choice shown on a tap. */
    private static final Class<?>[] SCREENS = {ExamCatalogActivity.class, StudentDoExerciseActivity.class,
            VoiceExerciseActivity.class, MockExamDetailsActivity.class};
    /**
     * Kept parallel to the adapter's labels: index i in both is the same unit, which open() relies
     * on.
     */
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
        // Starts with an empty, growable list so setData can clear it and add labels on every
        // resume.
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        lv_exercise_units.setAdapter(adapter);
    }

    /** The downloaded units, as stored by the download screens. */
    @Override
    public void setData() {
        // Both lists are rebuilt from scratch each time, so units no longer stored also disappear
        // from the list.
        units.clear();
        units.addAll(new MUnitDao(getActivity()).getAllData());
        adapter.clear();
        for (UnitBean unit : units) {
            // A label is the textbook name, two spaces, then the unit name.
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
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // The item order must match SCREENS: which 0 opens ExamCatalogActivity, and which
                // 3 opens MockExamDetailsActivity.
                new AlertDialog.Builder(getActivity()).setItems(new String[]{"练习目录", "句子跟读", "听力练习", "模拟考试"},
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                open(position, SCREENS[which]);
                            }
                        }).show();
            }
        });
    }

    /** Opens one of a unit's screens; each finds a "download" unit by unitid. */
    private void open(int position, Class<?> screen) {
        UnitBean unit = units.get(position);
        // These static collections outlive the screens that fill them. Clearing each one before
        // starting keeps answers from an earlier unit or homework out of this one.
        DoExamActivity.choosesThreeItem.clear();
        DoExamActivity.choosesSix.clear();
        DoExamActivity.choosesFive.clear();
        DoExamActivity.choosesSeven.clear();
        DoExamActivity.choosesFourItem.clear();
        DoExamActivity.choosesEight.clear();
        ExamCatalogActivity.submitTask.clear();
        // 0 marks the job as still to be done, so the exam screens do not open in results-only
        // mode.
        StudentWorkFragment.job_status = 0;
        // An exercise: DoExamActivity hands it in through ExerciseUploadText.
        GlobalParams.isWorkType = 1;
        Intent intent = new Intent(getActivity(), screen);
        // unitid goes as a long and practice_id carries the same id as a string. The unit must
        // have a non-null id for longValue() to succeed.
        intent.putExtra("unitid", unit.getUnit_id().longValue());
        // pos is the row index, which is also the unit's index in units.
        intent.putExtra("pos", position);
        intent.putExtra("source", "download");
        intent.putExtra("practice_id", unit.getUnit_id() + "");
        // subject is added only when the unit has one; otherwise the receiving screen finds the
        // extra absent.
        if (unit.getTextbook_subject() != null) {
            intent.putExtra("subject", unit.getTextbook_subject().intValue());
        }
        startActivity(intent);
    }
}
