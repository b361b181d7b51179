/*
 * A list adapter over one list of books that setData can swap; rows are recycled with a holder so
 * each text view is looked up once.
 */
package com.dorbevo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorbevo.bean.BookListInfo;

import java.util.List;

import me.dorbevo.talk.android.phone.R;

/**
 * The textbook versions of a grade; each cell keeps its BookViewHolder as tag.
 */
public class BookVersionAdapter extends BaseAdapter {

	private Context context;
	private List<BookListInfo> books;

	public BookVersionAdapter(Context context, List<BookListInfo> books) {
		this.context = context;
		this.books = books;
	}

	/**
	 * Replaces the list reference and redraws at once.
	 */
	public void setData(List<BookListInfo> books) {
		this.books = books;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list shows no rows.
		return books == null ? 0 : books.size();
	}

	@Override
	public Object getItem(int position) {
		return books.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BookViewHolder holder;
		// The TextView is found once when the row is inflated and kept as the row's tag; recycled
		// rows take it from there.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.book_version_item, parent, false);
			holder = new BookViewHolder();
			holder.nameText = (TextView) convertView.findViewById(R.id.tvVersionName);
			convertView.setTag(holder);
		} else {
			holder = (BookViewHolder) convertView.getTag();
		}
		holder.nameText.setText(books.get(position).getName());
		return convertView;
	}

	/**
	 * Public and static, so code outside can read a row's text view from its tag.
	 */
	public static class BookViewHolder {
		public TextView nameText;
	}
}
