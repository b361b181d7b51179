/*
 * Shows a loading screen whose text comes from the "content" extra, and closes itself when a
 * "close_loading_activity" broadcast arrives. The receiver is registered in onCreate and
 * unregistered in onDestroy.
 */
package com.dorbevo.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.TextView;

import me.dorbevo.talk.android.phone.R;

public class LoadingActivity extends Activity{
	private TextView contentText;
	CloseLoadingReceiver closeReceiver;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loading);
		contentText=(TextView)findViewById(R.id.loading_content);
		contentText.setText(getIntent().getStringExtra("content"));
		closeReceiver=new CloseLoadingReceiver();
		IntentFilter filter=new IntentFilter();
		filter.addAction("close_loading_activity");
		// Stays registered for the activity's whole life; onDestroy unregisters it so the receiver
		// does not outlive the activity.
		this.registerReceiver(closeReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(closeReceiver!=null){
			unregisterReceiver(closeReceiver);
		}
	}

	class CloseLoadingReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String actions=intent.getAction();
			// Only the action registered in onCreate is handled; any other action does nothing.
			switch (actions) {
				case "close_loading_activity":
					finish();
					break;
			}
		}
	}
}
