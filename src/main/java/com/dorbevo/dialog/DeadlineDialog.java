/*
 * Builds the two pickers from a Calendar set one day ahead and stacks them in a vertical
 * LinearLayout inside an AlertDialog. On OK a new Calendar takes the picked fields and is
 * formatted twice for the callback; cancel calls onDialogCancel.
 */
package com.dorbevo.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.dorbevo.callback.TimeSelectCallback;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Picks the homework deadline (date and time, starting tomorrow at this time). OK hands the text
 * shown ("yyyy-MM-dd HH:mm") and the value sent ("yyyy-MM-dd HH:mm:ss") to the callback.
 */
public class DeadlineDialog {

	private Context context;
	private TimeSelectCallback callback;

	public DeadlineDialog(Context context, TimeSelectCallback callback) {
		this.context = context;
		this.callback = callback;
	}

	public void showDialog() {
		Calendar calendar = Calendar.getInstance();
		// Calendar.add rolls over month and year, so on the last day of a month the picker opens
		// on the 1st of the next month.
		calendar.add(Calendar.DAY_OF_MONTH, 1);
		final DatePicker datePicker = new DatePicker(context);
		// The null listener means no callback on date changes; the date is read only when OK is
		// pressed.
		datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH), null);
		final TimePicker timePicker = new TimePicker(context);
		timePicker.setIs24HourView(true);
		// 24-hour mode with the current hour and minute, so a dialog opened at 21:40 preselects
		// 21:40 tomorrow.
		timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
		timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(datePicker);
		layout.addView(timePicker);
		new AlertDialog.Builder(context).setTitle("截止时间").setView(layout)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Starting from the current time leaves its milliseconds in place, but
						// neither format prints them. DatePicker.getMonth and Calendar.set both
						// count months from 0, so month index 0 day 5 at 9:07 gives "...-01-05
						// 09:07" and "...-01-05 09:07:00".
						Calendar selected = Calendar.getInstance();
						selected.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
								timePicker.getCurrentHour(), timePicker.getCurrentMinute(), 0);
						callback.onTimeSelected(
								new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(selected.getTime()),
								new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(selected.getTime()));
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Only this button calls onDialogCancel; closing the dialog with back or
						// by touching outside it calls neither method.
						callback.onDialogCancel();
					}
				}).create().show();
	}
}
