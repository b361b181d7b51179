/*
 * Shows each book from GlobalParams.commonListInfo with its content in an expandable list.
 * initialize sets the title and calls loadBooks, which calls loadContents. loadContents requests
 * each book's content one book at a time. It then hands the books that got content, paired by
 * index with that content, to showBooks, which sets the BookContentAdapter.
 */
package com.dorbevo.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorbevo.GlobalParams;
import com.dorbevo.adapter.BookContentAdapter;
import com.dorbevo.base.BaseActivity;
import com.dorbevo.bean.BookContent;
import com.dorbevo.bean.BookContentList;
import com.dorbevo.bean.BookListInfo;
import com.dorbevo.util.ApiClient;
import com.dorbevo.util.AppManager;
import com.dorbevo.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.dorbevo.talk.android.phone.R;

public class SpeakAndListenActivity extends BaseActivity {

	ImageView goBackView;

	TextView titleText;

	ExpandableListView bookList;

	void handleClick(View v) {
		switch (v.getId()) {
		case R.id.title_goback:
			finish();
			break;

		default:
			break;
		}
	}

	public void initialize() {
		initTitle();
		loadBooks();
	}

	public void initTitle() {
		AppManager.getInstance().addActivity(SpeakAndListenActivity.this);
		titleText.setText(ToastUtil.getString(R.string.speaklisten));
	}

	// 获取课本列表
	public void loadBooks() {
		loadContents();
	}

	public void loadContents() {
		// With no common list info or no book list the method returns without showing anything,
		// leaving the list empty.
		if (GlobalParams.commonListInfo != null) {
			List<BookListInfo> booklist = GlobalParams.commonListInfo.getData()
					.getBookList();
			if (booklist != null) {
				List<BookContent> contentlist = new ArrayList<BookContent>();
				List<BookListInfo> shownBooks = new ArrayList<BookListInfo>();
				// The two lists grow together, so shownBooks.get(i) and contentlist.get(i) always
				// describe the same book.
				for (int i = 0; i < booklist.size(); i++) {
					String bookid = booklist.get(i).getBookId();
					Map<String, String> data = new HashMap<String, String>();
					data.put("bookid", bookid);

					BookContentList bookContentList = ApiClient
							.request("http://api.service.example/NewApp/GetBookContent", data,
									BookContentList.class,
									SpeakAndListenActivity.this);
					// A book whose request returns null adds no entry to either list.
					if (bookContentList != null) 
					{
						shownBooks.add(booklist.get(i));
						contentlist.add(bookContentList.getData());
					}
				}
				// showBooks is called even when no book got content, giving the adapter two empty
				// lists.
				showBooks(shownBooks, contentlist);
			}
		}
	}

	public void showBooks(List<BookListInfo> booklist,
			List<BookContent> contentlist) {
		bookList.setAdapter(new BookContentAdapter(booklist, contentlist,
				SpeakAndListenActivity.this));
	}

}
