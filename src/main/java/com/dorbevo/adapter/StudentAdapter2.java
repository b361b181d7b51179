/*
 * Binds students, in the order the caller supplies, to rows that show a letter header, the name,
 * and a check box for the select flag. getPositionForSection finds the first row for a letter.
 * getView shows the header only on that row, so each letter's header appears once, above its first
 * student.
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
 * Class members sorted by sort letter; the first row of each letter shows the letter.
 */
public class StudentAdapter2 extends BaseAdapter {

	private Context context;
	private List<Student> students;

	public StudentAdapter2(Context context, List<Student> students) {
		this.context = context;
		this.students = students;
	}

	/**
	 * The first row whose sort letter starts with the given char, or -1.
	 */
	public int getPositionForSection(int section) {
		// A linear scan from the top. getView calls it once for every row it binds, so each bind
		// can cost a full pass over the list.
		for (int i = 0; i < getCount(); i++) {
			String letters = students.get(i).getSortLetters();
			// Compares the upper-cased first character with section as an int. For example, sort
			// letters "b" and section 'B' (66) match.
			if (letters != null && letters.length() > 0 && letters.toUpperCase().charAt(0) == section) {
				return i;
			}
		}
		return -1;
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
			convertView = LayoutInflater.from(context).inflate(R.layout.student_sort_item, parent, false);
		}
		Student student = students.get(position);
		TextView letterView = (TextView) convertView.findViewById(R.id.tvLetter);
		String letters = student.getSortLetters();
		// A row shows the header only if it is the first row found for its own letter. For
		// example, rows with letters "A", "A", "B" show headers at positions 0 and 2.
		if (letters != null && letters.length() > 0 && position == getPositionForSection(letters.toUpperCase().charAt(0))) {
			letterView.setVisibility(View.VISIBLE);
			// The header shows the whole sort-letters string, not only its first character.
			letterView.setText(letters);
		} else {
			// A recycled row must hide the header explicitly, or it would keep one from an earlier
			// bind.
			letterView.setVisibility(View.GONE);
		}
		((TextView) convertView.findViewById(R.id.tvName)).setText(student.getName());
		((CheckBox) convertView.findViewById(R.id.cbSelect)).setChecked(student.isSelect());
		return convertView;
	}
}
