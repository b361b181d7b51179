/*
 * Subclasses LoadMoreListView without adding behaviour: each of its three constructors passes its
 * arguments straight to the matching superclass constructor, so whatever it does comes from
 * LoadMoreListView.
 */
package me.dorbevo.talk.android.phone.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import me.dorbevo.talk.android.phone.view.LoadMoreListView;

/**
 * The download-record list: a LoadMoreListView (paging, long-press menu through PopupList).
 */
public class LoadMoreSwipeMenuListView extends LoadMoreListView {

    public LoadMoreSwipeMenuListView(Context context) {
        super(context);
    }

    public LoadMoreSwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadMoreSwipeMenuListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
