/*
 * Binds a list of Student objects to rows with a name and a check box that mirrors each student's
 * select flag. The adapter never changes the flag itself. hasSelected reports whether any student
 * is currently selected.
 */
package com.dorbevo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dorbevo.bean.Student;

import java.util.List;

import me.dorbevo.talk.android.phone.R;

/**
 * Students with a check mark showing their select flag (the screen toggles it on a row tap).
 */
public class StudentAdapter extends BaseAdapter {

	private Context context;
	private List<Student> students;

	public StudentAdapter(Context context, List<Student> students) {
		this.context = context;
		this.students = students;
	}

	public boolean hasSelected() {
		// Stops at the first selected student. An empty list gives false.
		for (Student student : students) {
			if (student.isSelect()) {
				return true;
			}
		}
		return false;
	}

	@Override
	public int getCount() {
		return students == null ? 0 : students.size();
	}

	@Override
	public Object getItem(int position) {
		return students.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.student_item, parent, false);
		}
		Student student = students.get(position);
		((TextView) convertView.findViewById(R.id.tvName)).setText(student.getName());
		((CheckBox) convertView.findViewById(R.id.cbSelect)).setChecked(student.isSelect());
		return convertView;
	}
}
