/*
 * Enum with two constants, DOEXERCISE and VIDEOPLAY, and no other members.
 */
package me.dorbevo.talk.android.phone.myenum;

public enum ExerciseEnum {
    DOEXERCISE, VIDEOPLAY
}
