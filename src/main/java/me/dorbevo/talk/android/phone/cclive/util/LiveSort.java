/*
 * Orders QuestionEntity objects by ascending time: compare returns the first object's time minus
 * the second's.
 */
package me.dorbevo.talk.android.phone.cclive.util;

import java.util.Comparator;

import me.dorbevo.talk.android.phone.cclive.module.QuestionEntity;

public class LiveSort implements Comparator<QuestionEntity> {
    @Override
    public int compare(QuestionEntity o1, QuestionEntity o2) {
        return o1.getTime() - o2.getTime();
    }
}
