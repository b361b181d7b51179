/*
 * Lists textbooks from ExerciseDownloadMiddle and opens the units of the one tapped. Every load
 * goes through loadBooks, which sends the user id, the filter type and the trimmed search text.
 * onSuccess under BOOK_LIST replaces books and redraws BookAdapter, which reads that same list. A
 * new radio choice sets type, relabels tv_filter, hides the panel and reloads. Because type and
 * the search text are always sent together, a search keeps the current filter and a filter change
 * keeps the typed text.
 */
package me.dorbevo.talk.android.phone.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.bean.TextbookChoseBean;
import me.dorbevo.talk.android.phone.middle.ExerciseDownloadMiddle;
import me.dorbevo.talk.android.phone.utils.PicassoUtils;
import me.dorbevo.talk.android.phone.utils.ToastUtil;
import me.dorbevo.talk.android.phone.utils.UserUtil;
import me.dorbevo.talk.android.phone.view.SearchEditText;

/**
 * Choose a textbook to download exercises from (download manager's "see exercises"). The filter
 * (rl_filter) opens the choice of the user's grade (rb_grade) or hot books (rb_hot); the title's
 * search box narrows the list by name. A tapped book opens its units in
 * StudentExerciseDownloadActivity.
 */
public class StudentTextbookChoseActivity extends BaseAppCompatActivity {

    RadioButton rb_grade;
    RadioButton rb_hot;
    RelativeLayout rl_filter;
    ListView lv_books;
    RelativeLayout title_left;
    RelativeLayout title_rl_chose;
    SearchEditText title_edit;
    TextView title_right;
    RadioGroup rg_chose;
    LinearLayout ll_chose;
    TextView tv_filter;

    /**
     * Shared by the adapter and the row click handler, so a clicked position indexes straight into
     * it.
     */
    private List<TextbookChoseBean.Book> books = new ArrayList<>();
    private BookAdapter adapter;
    private ExerciseDownloadMiddle middle;
    /** 1 the user's grade, 2 hot. */
    private int type = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_textbook_chose;
    }

    @Override
    protected void toStart() {
        middle = new ExerciseDownloadMiddle(this, this);
        adapter = new BookAdapter();
        lv_books.setAdapter(adapter);
        rb_grade.setText("按年级");
        rb_hot.setText("热门");
        // rb_grade is checked before the change listener is attached, so this default does not
        // trigger a load; the first load comes at the end of toStart.
        rb_grade.setChecked(true);
        tv_filter.setText(rb_grade.getText());
        // The filter panel starts hidden and opens only through rl_filter.
        ll_chose.setVisibility(View.GONE);
        title_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rl_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap on the filter row flips the panel between shown and hidden.
                ll_chose.setVisibility(ll_chose.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        rg_chose.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than rb_hot counts as the grade filter, type 1.
                type = checkedId == R.id.rb_hot ? 2 : 1;
                tv_filter.setText(checkedId == R.id.rb_hot ? rb_hot.getText() : rb_grade.getText());
                ll_chose.setVisibility(View.GONE);
                // Reloads with the search box's current text, so a filter change keeps the search.
                loadBooks();
            }
        });
        title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A search runs only on this button; typing alone does not reload.
                loadBooks();
            }
        });
        lv_books.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextbookChoseBean.Book book = books.get(position);
                Intent intent = new Intent(StudentTextbookChoseActivity.this, StudentExerciseDownloadActivity.class);
                // Only bookid and subject are passed. With no category extra, the units screen
                // uses each unit's own category for its downloads.
                intent.putExtra("bookid", book.getBook_id());
                intent.putExtra("subject", book.getSubject());
                startActivity(intent);
            }
        });
        // The first load uses type 1 and the empty search box.
        loadBooks();
    }

    private void loadBooks() {
        showMyprogressDialog();
        // The reply comes back through onSuccess under ExerciseDownloadMiddle.BOOK_LIST.
        middle.getBookList(UserUtil.getUid(), type, title_edit.getText().toString().trim());
    }

    @Override
    public void onSuccess(Object result, int requestCode) {
        super.onSuccess(result, requestCode);
        // Hidden for every reply, before the request code is checked.
        hideMyprogressDialog();
        if (requestCode == ExerciseDownloadMiddle.BOOK_LIST) {
            TextbookChoseBean bean = (TextbookChoseBean) result;
            if (bean.getStatus() == 1) {
                // The list is replaced only on status 1; on any other status the previous books
                // stay and the server's message is shown.
                books.clear();
                books.addAll(bean.getData());
                adapter.notifyDataSetChanged();
            } else {
                ToastUtil.show(bean.getMsg());
            }
        }
    }

    /**
     * Rows come from item_textbook_chose, filled from the activity's books list.
     */
    class BookAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return books.size();
        }

        @Override
        public Object getItem(int position) {
            return books.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id; the click handler also works by position.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates only when no recycled row is given. The views are looked up again on every
            // call, since no holder is kept.
            if (convertView == null) {
                convertView = View.inflate(StudentTextbookChoseActivity.this, R.layout.item_textbook_chose, null);
            }
            ImageView iv_book_cover = (ImageView) convertView.findViewById(R.id.iv_book_cover);
            TextView tv_book_name = (TextView) convertView.findViewById(R.id.tv_book_name);
            TextView tv_book_version = (TextView) convertView.findViewById(R.id.tv_book_version);
            TextbookChoseBean.Book book = books.get(position);
            tv_book_name.setText(book.getBook_name());
            tv_book_version.setText(book.getVersion_name());
            // Loads the book's cover through PicassoUtils into the row's image view.
            PicassoUtils.show(StudentTextbookChoseActivity.this, book.getCover(), iv_book_cover);
            return convertView;
        }
    }
}
