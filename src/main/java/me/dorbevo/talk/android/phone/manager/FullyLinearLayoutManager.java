/*
 * Reuses the view package's FullyLinearLayoutManager under the manager package, forwarding the
 * context to it.
 */
package me.dorbevo.talk.android.phone.manager;

import android.content.Context;

/**
 * The same layout manager as view.FullyLinearLayoutManager.
 */
public class FullyLinearLayoutManager extends me.dorbevo.talk.android.phone.view.FullyLinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }
}
