package me.dorbevo.talk.android.phone.activity;

import android.view.View;
import android.widget.AdapterView;

import java.io.File;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.adapter.VoiceExerciseBaseAdapter;
import me.dorbevo.talk.android.phone.db.bean.LessonBean;
import me.dorbevo.talk.android.phone.db.bean.PartBean;
import me.dorbevo.talk.android.phone.db.mdao.MLessonDao;
import me.dorbevo.talk.android.phone.db.mdao.MPartDao;
import me.dorbevo.talk.android.phone.utils.New_VoiceUtils;

/**
 * Newer layout of the textbook exercise: all sentences of a downloaded unit ("unitid" extra) in
 * one list, lesson by lesson and part by part. Tap a sentence to choose it, tap the play icon
 * (imageicon) to hear its example, hold ll_exercise_start to read it aloud (the recording and its
 * score: BaseDoExerciseActivity).
 */
public class StudentDoExerciseActivity_NEW extends BaseDoExerciseActivity {

    View title_rl;
    View imageicon;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_do_exercise_new;
    }

    @Override
    protected void toStart() {
        startExercise();
        MPartDao partDao = new MPartDao(this);
        for (LessonBean lesson : new MLessonDao(this).getLessonsByUnitid(unitid)) {
            for (PartBean part : partDao.getPartsByLessonid(lesson.getLesson_id())) {
                centences.addAll(centenceDao.getCentencesByPartId(part.getPart_id()));
            }
        }
        lv_exericises.setAdapter(new VoiceExerciseBaseAdapter(this, centences, currPosition, false));

        imageicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (centences.size() > 0) {
                    New_VoiceUtils.getInstance().startVoiceFile(new File(centences.get(currPosition).getUrl_exemple()));
                }
            }
        });
        lv_exericises.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                currPosition = position;
                lv_exericises.setAdapter(new VoiceExerciseBaseAdapter(StudentDoExerciseActivity_NEW.this, centences, currPosition, false));
                lv_exericises.setSelection(currPosition);
            }
        });
    }
}
