/*
 * Shows the units of one textbook and passes the user's choice on to the chapter selector. init
 * reads the intent extras first, because readIntentExtras decides whether the confirm button is
 * hidden, then sets up the title and calls loadContent. loadContent requests the book content for
 * bookId and hands a status-1 reply to showContent. With a "data" bundle present, taps toggle
 * units and the confirm button forwards the selected ids with that bundle for a result; without
 * it, directMode starts the chapter selector for the tapped unit at once. A successful chapter
 * result is relayed back to this activity's caller.
 */
package com.dorbevo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorbevo.GlobalParams;
import com.dorbevo.adapter.UnitListAdapter;
import com.dorbevo.base.BaseActivity;
import com.dorbevo.bean.BookContentList;
import com.dorbevo.bean.UnitInfo;
import com.dorbevo.util.ApiClient;
import com.dorbevo.util.AppManager;
import com.dorbevo.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.dorbevo.talk.android.phone.R;

public class SelectContentActivity extends BaseActivity implements
		android.widget.AdapterView.OnItemClickListener {
	/**
	 * Request code matched in onActivityResult to recognise replies from the chapter selector.
	 */
	public static int REQUEST_CODE_CHAPTER = 5;

	TextView titleView;

	ImageView backButton;

	TextView versionView;

	ListView listView;

	Button confirmButton;

	private String bookId;
	private UnitListAdapter adapter;
	private BookContentList contentList;
	private Bundle extras;
	/**
	 * True when the intent carried no "data" bundle; it switches item taps from multi-select to
	 * immediate navigation.
	 */
	private boolean directMode = false;

	void handleClick(View v) {
		switch (v.getId()) {
		case R.id.select_content_confirm_btn:
			try {
				ArrayList<String> list_selected = null;
				// A null or empty list means nothing has been ticked in the adapter, and
				// navigation is blocked with a toast.
				list_selected = adapter.getSelectedUnitIds();
				if (list_selected == null || list_selected.size() == 0) {
					ToastUtil.showToast("请选择内容");
					return;
				}
				Intent intent = new Intent(this,
						SelectorChapterActivity_.class);
				intent.putStringArrayListExtra("list", list_selected);
				intent.putExtra("data", extras);
				// The received "data" bundle is passed through, so the chapter screen gets the
				// same context this screen was given.
				startActivityForResult(intent, REQUEST_CODE_CHAPTER);
			} catch (Exception e) {
				// data not loaded yet, reload it
				init();
			}
			break;
		case R.id.title_goback:
			finish();
			break;
		}
	}

	public void init() {
		readIntentExtras();
		setupViews();
	}

	public void setupViews() {
		AppManager.getInstance().addActivity(this);
		titleView.setText(ToastUtil.getString(R.string.selectcontent));
		loadContent();
	}

	public void loadContent() {

		Map<String, String> data = new HashMap<String, String>();
		data.put("bookid", bookId);
		// The single "bookid" parameter is sent and the reply parsed into BookContentList; a null
		// reply or any status other than 1 leaves the list without an adapter.
		contentList = ApiClient.request(
				"http://api.textbook.example/NewApp/GetBookContent", data,
				BookContentList.class, this);

		if (contentList != null && contentList.getStatus() == 1) {
			showContent(contentList);
		}

	}

	public void showContent(BookContentList bookContentList) {
		// Each successful load overwrites GlobalParams.bookContentList before the adapter is
		// built.
		GlobalParams.bookContentList = bookContentList;
		adapter = new UnitListAdapter(bookContentList.getData().getUnitList(),
				this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	public void readIntentExtras() {
		bookId = getIntent().getStringExtra("bookId");
		extras = getIntent().getBundleExtra("data");
		if (extras == null) {
			directMode = true;
			confirmButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (directMode) {
			ArrayList<String> list_selected = new ArrayList<String>();
			// Only the tapped unit's id is sent, so tapping row 2 sends a one-element list holding
			// that unit's id; no "data" bundle is added and no result is awaited.
			list_selected.add(((UnitInfo) adapter.getItem(position)).getUnitId());
			Intent intent = new Intent(this, SelectorChapterActivity_.class);
			intent.putStringArrayListExtra("list", list_selected);
			startActivity(intent);
			System.gc();
		} else {
			adapter.toggleSelection(position);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// On success the three string extras from the chapter screen are copied into this
		// activity's own result and it finishes, passing the result one level further up. A cancel
		// also finishes, while any other result code leaves this screen open.
		if (requestCode == REQUEST_CODE_CHAPTER && resultCode == RESULT_OK) {
			Intent intent = new Intent();
			intent.putExtra("scorelevel", data.getStringExtra("scorelevel"));
			intent.putExtra("quizlist", data.getStringExtra("quizlist"));
			intent.putExtra("description", data.getStringExtra("description"));
			setResult(RESULT_OK, intent);
			finish();
		} else if (requestCode == REQUEST_CODE_CHAPTER && resultCode == RESULT_CANCELED) {
			finish();
		}
	}

}
