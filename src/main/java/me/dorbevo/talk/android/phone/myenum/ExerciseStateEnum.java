/*
 * Enum of four constants, one of which shares the enum's own name; it has no fields.
 */
package me.dorbevo.talk.android.phone.myenum;

public enum ExerciseStateEnum {
    ENGLISEANDCHINESE, NONE,ExerciseStateEnum,ENGLISE
}
