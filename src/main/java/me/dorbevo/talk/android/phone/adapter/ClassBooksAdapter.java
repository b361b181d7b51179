/*
 * Lists books in a RecyclerView and appends one extra "add" cell after them. getItemCount reports
 * one more than the book count, and getItemViewType marks only the last position as TYPE_OK.
 * onCreateViewHolder therefore inflates adapter_class_book for books and adapter_class_book_add
 * for that cell, and onBindViewHolder casts the holder to match. Taps and long presses go to an
 * optional OnItemClickLitener that the caller sets, and each book's getIsSselect flag decides its
 * highlight.
 */
package me.dorbevo.talk.android.phone.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.bean.TeacherHomeList;
import me.dorbevo.talk.android.phone.utils.PicassoUtils;

public class ClassBooksAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type for a book row, while TYPE_OK marks the trailing add cell; the two values only
     * need to differ.
     */
    private static final int TYPE_NO = 0;

    private static final int TYPE_OK = 2;

    private List<TeacherHomeList.DataEntity.ListEntity.Books> beanList;

    private LayoutInflater mInflater;

    private Context context;

    public ClassBooksAdapter(Context mContext, List<TeacherHomeList.DataEntity.ListEntity.Books> beanLists) {

        this.context = mContext;
        this.beanList = beanLists;
        this.mInflater = LayoutInflater.from(mContext);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_NO:
                view = mInflater.inflate(R.layout.adapter_class_book, parent, false);
                holder = new ViewHodle(view);
                break;
            case TYPE_OK:
                view = mInflater.inflate(R.layout.adapter_class_book_add, parent, false);
                holder = new ViewHolderTwo(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        switch (getItemViewType(position)) {
            case TYPE_NO:
                final ViewHodle holderOne = (ViewHodle) holder;
                holderOne.tvBookName.setText(beanList.get(position).getBook_name());

                // Both branches set a background, so a recycled row does not keep an earlier row's
                // selection highlight.
                if (beanList.get(position).getIsSselect()){
                    holderOne.ll_root.setBackgroundResource(R.drawable.book_shap_selecte);
                }else {
                    holderOne.ll_root.setBackgroundResource(R.drawable.book_shap);
                }



                PicassoUtils.show(context, beanList.get(position).getCover(), holderOne.roundedImageView);

                // 点击时如果设置了回调，则交给回调处理
                holderOne.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickLitener != null) {
                            mOnItemClickLitener.onItemClick(v, position);
                        }
                    }
                });

                // Returning true consumes the long press even when no callback is set, so no
                // ordinary click follows it.
                holderOne.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (mOnItemClickLitener != null) {
                            mOnItemClickLitener.onItemLongClick(v, position);
                        }
                        return true;
                    }
                });
                break;
            case TYPE_OK:
                final ViewHolderTwo holderTwo = (ViewHolderTwo) holder;
                // This cell has no book, so the position passed is beanList.size(); a callback
                // must check for it before indexing the book list.
                holderTwo.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickLitener != null) {
                            mOnItemClickLitener.onItemClick(v, position);
                        }
                    }
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        // For example, with 3 books this returns 4: positions 0 to 2 are books and position 3 is
        // the add cell. An empty list still shows the add cell.
        return beanList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position, getItemCount() - 1, is the add cell; every other position is a
        // book.
        return position + 1 == getItemCount() ? TYPE_OK : TYPE_NO;
    }

    public static class ViewHodle extends RecyclerView.ViewHolder {
        @Bind(R.id.book_imageView)
        RoundedImageView roundedImageView;

        @Bind(R.id.tv_up_name)
        TextView tvBookName;

        @Bind(R.id.ll_root)
        LinearLayout ll_root;

        public ViewHodle(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }


    }

    public static class ViewHolderTwo extends RecyclerView.ViewHolder {

        public ViewHolderTwo(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    //define interface
    public static interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    /**
     * Null until setOnItemClickLitener is called, and while it is null every tap and long press is
     * ignored.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

}
