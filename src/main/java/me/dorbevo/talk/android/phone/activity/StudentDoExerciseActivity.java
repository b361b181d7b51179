/*
 * Lets a student work through a downloaded unit one part at a time. The unit's lessons come from
 * MLessonDao, choosing a lesson loads its parts from MPartDao, and choosing a part loads its
 * sentences into the inherited centences list shown by lv_exericises. showLesson always ends in
 * showPart(0), so every lesson change resets the part and the chosen sentence. Both pickers are
 * AlertDialog item lists built from the current lists, and a tapped sentence rebuilds the adapter
 * around it and plays its example file.
 */
package me.dorbevo.talk.android.phone.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.adapter.VoiceExerciseBaseAdapter;
import me.dorbevo.talk.android.phone.db.bean.LessonBean;
import me.dorbevo.talk.android.phone.db.bean.PartBean;
import me.dorbevo.talk.android.phone.db.mdao.MLessonDao;
import me.dorbevo.talk.android.phone.db.mdao.MPartDao;
import me.dorbevo.talk.android.phone.utils.New_VoiceUtils;

/**
 * Textbook exercise of a downloaded unit ("unitid" extra): choose a lesson (rl_lesson) and a part
 * (rl_part), tap a sentence to hear its example, hold ll_exercise_start to read it aloud (the
 * recording and its score: BaseDoExerciseActivity).
 */
public class StudentDoExerciseActivity extends BaseDoExerciseActivity {

    View rl_lesson;
    View rl_part;
    TextView tv_lessonname;
    TextView tv_partname;
    View btn_title_left_image;
    View btn_title_left_tv;

    private MPartDao partDao;
    private List<LessonBean> lessons = new ArrayList<>();
    private List<PartBean> parts = new ArrayList<>();
    /**
     * Indexes of the lesson and part on show, set by showLesson and showPart.
     */
    private int lessonPosition, partPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_do_exercise;
    }

    @Override
    protected void toStart() {
        // Called before any list is loaded, because the loads below use the base class's unitid
        // and centenceDao.
        startExercise();
        partDao = new MPartDao(this);
        lessons.addAll(new MLessonDao(this).getLessonsByUnitid(unitid));
        // Position 0 is passed even when there are no lessons. In that case showLesson leaves
        // parts empty and shows an empty sentence list.
        showLesson(0);

        rl_lesson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Names come from the list position (第1课, 第2课, ...) rather than from lesson data,
                // so they follow the order MLessonDao returned.
                String[] names = new String[lessons.size()];
                for (int i = 0; i < names.length; i++) {
                    names[i] = lessonName(i);
                }
                new AlertDialog.Builder(StudentDoExerciseActivity.this).setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showLesson(which);
                    }
                }).show();
            }
        });
        rl_part.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Part names, unlike lesson names, come from each part's stored part_name.
                String[] names = new String[parts.size()];
                for (int i = 0; i < names.length; i++) {
                    names[i] = parts.get(i).getPart_name();
                }
                new AlertDialog.Builder(StudentDoExerciseActivity.this).setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showPart(which);
                    }
                }).show();
            }
        });
        lv_exericises.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter is rebuilt with the tapped position and true as its last flag, where
                // showPart passes false. setSelection scrolls the list to the tapped row, and the
                // example audio is played from the local path in the sentence's url_exemple.
                currPosition = position;
                lv_exericises.setAdapter(new VoiceExerciseBaseAdapter(StudentDoExerciseActivity.this, centences, currPosition, true));
                lv_exericises.setSelection(currPosition);
                New_VoiceUtils.getInstance().startVoiceFile(new File(centences.get(position).getUrl_exemple()));
            }
        });
    }

    private String lessonName(int position) {
        return "第" + (position + 1) + "课";
    }

    private void showLesson(int position) {
        lessonPosition = position;
        // parts is cleared before the size check, so an empty lesson list leaves no parts from a
        // previous lesson behind.
        parts.clear();
        if (lessons.size() > 0) {
            tv_lessonname.setText(lessonName(position));
            parts.addAll(partDao.getPartsByLessonid(lessons.get(position).getLesson_id()));
        }
        // Always shows the first part of the new lesson. With no parts, showPart(0) still works
        // because it checks parts.size() before indexing.
        showPart(0);
    }

    private void showPart(int position) {
        partPosition = position;
        // The chosen sentence returns to the first whenever the part changes, and centences is
        // cleared so the previous part's sentences do not linger.
        currPosition = 0;
        centences.clear();
        if (parts.size() > 0) {
            tv_partname.setText(parts.get(position).getPart_name());
            centences.addAll(centenceDao.getCentencesByPartId(parts.get(position).getPart_id()));
        }
        // The adapter is set even when centences is empty, so the list blanks out instead of
        // keeping old rows.
        lv_exericises.setAdapter(new VoiceExerciseBaseAdapter(this, centences, currPosition, false));
    }
}
