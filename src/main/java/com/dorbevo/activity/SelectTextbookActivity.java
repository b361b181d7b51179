/*
 * Lets the user pick a textbook edition for a grade and either returns it to the caller or, in
 * probation mode, continues to content selection. init sets the title texts, then reads "grade"
 * and "probation" from the intent before loading books for that grade. loadBooks fetches the
 * shared catalogue, saves it to comm.data, keeps the full book list and shows the entries whose
 * grade id matches. A grade picked on ChangeGradeActivity later re-filters that same list through
 * filterBooks. A grid tap records selectedIndex, which the submit button uses to pick the book
 * from filteredBooks.
 */
package com.dorbevo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.dorbevo.GlobalParams;
import com.dorbevo.adapter.BookVersionAdapter;
import com.dorbevo.base.BaseActivity;
import com.dorbevo.bean.BookListInfo;
import com.dorbevo.bean.CommonListInfo;
import com.dorbevo.service.CommonInfoLoader;
import com.dorbevo.util.AppManager;
import com.dorbevo.util.ToastUtil;
import com.dorbevo.utils.UserDataStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.dorbevo.talk.android.phone.R;

public class SelectTextbookActivity extends BaseActivity {

	TextView titleView;

	TextView gradeView;

	GridView versionGrid;

	private CommonInfoLoader loader;
	private BookVersionAdapter versionAdapter;
    private CommonListInfo commonInfo;
    /**
     * Books of the current grade; selectedIndex indexes into this list.
     */
    private List<BookListInfo> filteredBooks;
	private String grade;

	/**
	 * -1 means no edition is chosen; filterBooks resets it because the list it indexed has been
	 * replaced.
	 */
	private int selectedIndex = -1;

	private boolean probation = false;
	
	/**
	 * Request code matched in onActivityResult to recognise the grade-change reply.
	 */
	private int changeGradeRequestCode = 11;
	
	/**
	 * Set true once books are shown or re-filtered and false when the grade picker opens, so the
	 * "all" text starts the picker only while data is ready.
	 */
	private boolean dataReady = false;
	
	private List<BookListInfo> allBooks = new ArrayList<BookListInfo>();

	public void init() {
		setupViews();
		readIntentExtras();
	}

	public void setupViews() {
		AppManager.getInstance().addActivity(this);
		titleView.setText(ToastUtil.getString(R.string.select_version));
		gradeView.setText(ToastUtil.getString(R.string.select_grade));
	}

	public void readIntentExtras() {
		grade = getIntent().getStringExtra("grade");
		probation = getIntent().getBooleanExtra("probation", false);
		// In probation mode the feedback link is hidden; otherwise the grade-change text is made
		// visible.
		if (probation) {
			findViewById(R.id.tvIdea).setVisibility(View.GONE);
		}else{
			findViewById(R.id.all_tv).setVisibility(View.VISIBLE);
		}
		loadBooks(grade);
	}

	public void loadBooks(String gradeId) {
	    loader = new CommonInfoLoader();
	    // Before filtering, the catalogue is also written to comm.data in the files directory and
	    // stored in GlobalParams.
	    commonInfo = loader.load(this);
	    if (commonInfo!= null) {
			UserDataStore.save(commonInfo, new File(
						getFilesDir(), "comm.data"));
				GlobalParams.commonListInfo = commonInfo;
			allBooks = commonInfo.getData().getBookList();
			filteredBooks = new ArrayList<BookListInfo>();
			for (int i = 0; i < allBooks.size(); i++) {
				// gradeId must be non-null whenever the book list is non-empty, since equals is
				// called on it; with grade "3", only books whose grade id is "3" are kept.
				if (gradeId.equals(allBooks.get(i).getGradeId()))
					filteredBooks.add(allBooks.get(i));
			}
			showBooks(filteredBooks);
	    }
	}
	
	public void filterBooks() {
		if (commonInfo != null){
			List<BookListInfo> bd = new ArrayList<BookListInfo>();
			for (int i = 0; i < allBooks.size(); i++) {
				// Filters from allBooks, the full list kept by loadBooks, so changing the grade
				// makes no new fetch.
				if (grade.equals(allBooks.get(i).getGradeId()))
					bd.add(allBooks.get(i));
			}
			filteredBooks = bd;
			selectedIndex = -1;
			versionAdapter.setData(bd);
			dataReady = true;	
		}		
	}

	public void showBooks(List<BookListInfo> booklist) {
		versionAdapter = new BookVersionAdapter(this, booklist);
		versionGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
											int position, long id) {
					selectedIndex = position;
					// Only visible children exist, so child i stands for position
					// getFirstVisiblePosition() + i. With first visible position 4 and a tap at
					// position 6, child 2 turns green and the rest turn white.
					for (int i = 0; i < parent.getChildCount(); i++) {
						View v = parent.getChildAt(i);
						BookVersionAdapter.BookViewHolder holderView = (BookVersionAdapter.BookViewHolder) v.getTag();
						if (position == parent.getFirstVisiblePosition() + i) {
							holderView.nameText.setTextColor(ToastUtil
									.getColor(R.color.green));
						} else {
							holderView.nameText.setTextColor(ToastUtil
									.getColor(R.color.white));
						}
					}
				}
			});
		versionGrid.setAdapter(versionAdapter);
		dataReady = true;
	}
	

	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btnSubmit:
				if (selectedIndex < 0) {
					ToastUtil.showToast("请选择一个版本");
					return;
				} else {
					if (probation) {
						// Only bookId is sent, with no "data" bundle, so the content screen opens
						// in its direct mode.
						Intent i = new Intent(this, SelectContentActivity_.class);
						i.putExtra("bookId",
									filteredBooks.get(selectedIndex)
											.getBookId());
						startActivity(i);
						System.gc();
					}else{
						// Outside probation, the chosen name and id go back to the caller as the
						// result.
						Intent intent = new Intent();
						intent.putExtra("bookName", filteredBooks.get(selectedIndex).getName());
						intent.putExtra("bookId", filteredBooks.get(selectedIndex).getBookId());
						setResult(RESULT_OK, intent);
						finish();
					}
				}
				break;
			case R.id.tvIdea:
				openActivity(FeedBackActivity_.class);
				break;
			case R.id.title_goback:
				onBackPressed();
				break;
			case R.id.all_tv:
				if (dataReady){
					startActivityForResult(
							new Intent(this, ChangeGradeActivity_.class), changeGradeRequestCode);
					// Cleared so further taps show the loading toast until filterBooks sets it
					// again.
					dataReady = false;
					break;		
				}else{
					ToastUtil.showToast("正在加载数据...");
					break;
				}		
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	    if (requestCode == changeGradeRequestCode){
		    if (resultCode == RESULT_OK){
		        // The returned grade replaces the current one, and filterBooks rebuilds the grid
		        // from the cached list.
		        grade = data.getStringExtra("grade"); 
		    	filterBooks();
		    }
		}
	}

}
