package com.dorbevo.myenum;

/**
 * The teacher's page: assign homework or check homework.
 */
public enum ShowWorkType {
	ASSIGN, CHECK_HOME_WORK
}
