/*
 * Sorts students for the A–Z list by comparing only their sort-letter strings.
 */
package com.dorbevo.sortlistview;

import com.dorbevo.bean.Student;

import java.util.Comparator;

/**
 * Orders students by their sort letter: "@" first, "#" last, A–Z between.
 */
public class PinyinComparator implements Comparator<Student> {

	@Override
	public int compare(Student o1, Student o2) {
		if (o1.getSortLetters().equals(o2.getSortLetters())) {
			return 0;
		} else if ("@".equals(o1.getSortLetters()) || "#".equals(o2.getSortLetters())) {
			// Reached when o1 is "@" or o2 is "#"; for example, o1 "@" against o2 "#" returns -1
			// here.
			return -1;
		} else if ("#".equals(o1.getSortLetters()) || "@".equals(o2.getSortLetters())) {
			return 1;
		} else {
			// For two ordinary letters this is plain string order, so "A" sorts before "B". Sort
			// letters must be non-null because equals is called on them.
			return o1.getSortLetters().compareTo(o2.getSortLetters());
		}
	}
}
