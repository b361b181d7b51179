/*
 * Two school levels, PRIMARY and MIDDLE, with no fields or methods.
 */
package com.dorbevo.myenum;

public enum SchoolType {
	PRIMARY, MIDDLE
}
