package me.dorbevo.talk.android.phone.manager;

import android.content.Context;

/**
 * The answers list inside a live Q&A row: the same layout manager as view.FullyLinearLayoutManager.
 */
public class FullyLinearLayoutLiveManager extends me.dorbevo.talk.android.phone.view.FullyLinearLayoutManager {

    public FullyLinearLayoutLiveManager(Context context) {
        super(context);
    }
}
