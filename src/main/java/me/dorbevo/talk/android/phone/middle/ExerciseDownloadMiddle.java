package me.dorbevo.talk.android.phone.middle;

import android.content.Context;

import com.BRIMELOR.base.engine.BaseActivityIF;

/**
 * Middle of the exercise-download page (it sends nothing yet).
 */
public class ExerciseDownloadMiddle extends BaseMiddle {

    public ExerciseDownloadMiddle(BaseActivityIF activityIF, Context context) {
        super(activityIF, context);
    }
}
