/*
 * Gathers the uids of the ticked students, in list order.
 */
package com.dorbevo.utils;

import com.dorbevo.bean.Student;

import java.util.ArrayList;
import java.util.List;

public class StudentSelectionUtil {

	/**
	 * The uids of the selected students.
	 */
	public static String[] getSelectedIds(List<Student> students) {
		List<String> ids = new ArrayList<String>();
		if (students != null) {
			for (Student student : students) {
				if (student.isSelect()) {
					ids.add(student.getUid());
				}
			}
		}
		// A null or empty list, or one with nothing ticked, gives an empty array, not null.
		return ids.toArray(new String[ids.size()]);
	}
}
