/*
 * Binds the three fields of ClassBooksAdapter.ViewHodle to views in its row. bind looks up each
 * required id in the source, casts the view to the field's type and stores it on the target.
 * unbind sets all three fields back to null. The quoted field names serve only as text in the
 * failure message when an id is missing or has the wrong type.
 */
package me.dorbevo.talk.android.phone.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;

import me.dorbevo.talk.android.phone.R;

public class ClassBooksAdapter$ViewHodle$$ViewBinder<T extends ClassBooksAdapter.ViewHodle> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_up_name, "field 'tvBookName'");
        //noinspection unchecked
        target.tvBookName = (TextView) finder.castView(view, R.id.tv_up_name, "field 'tvBookName'");

        view = (View) finder.findRequiredView(source, R.id.book_imageView, "field 'roundedImageView'");
        //noinspection unchecked
        target.roundedImageView = (RoundedImageView) finder.castView(view, R.id.book_imageView, "field 'roundedImageView'");

        view = (View) finder.findRequiredView(source, R.id.ll_root, "field 'll_root'");
        //noinspection unchecked
        target.ll_root = (LinearLayout) finder.castView(view, R.id.ll_root, "field 'll_root'");

    }

    @Override
    public void unbind(T target) {
        target.tvBookName = null;
        target.roundedImageView = null;
        target.ll_root=null;
    }
}
