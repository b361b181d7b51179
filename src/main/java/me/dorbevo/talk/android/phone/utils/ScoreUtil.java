/*
 * Bands a score: under 55 gives 67, 55 to 84 gives 66, otherwise 65.
 */
package me.dorbevo.talk.android.phone.utils;

public class ScoreUtil {

    public static short getScore(int score) {
        return score < 55 ? (short) 67 : score < 85 ? (short) 66 : (short) 65;
    }

}
