package com.dorbevo.myenum;

/**
 * The level a school list shows: its grades, or the classes of a grade.
 */
public enum ClassType {
	GRADE, CLASS
}
