/*
 * Holds a row's quiz-name and count TextViews, filled in by ButterKnife's binder when constructed.
 */
package me.dorbevo.talk.android.phone.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import me.dorbevo.talk.android.phone.R;

public class SeeWorkFatherHolderView {


    @Bind(R.id.tvQuizName)
    public TextView tvQuizName;
    @Bind(R.id.tvCount)
    public TextView tvCount;

    /**
     * The view must contain tvQuizName and tvCount, or binding throws.
     */
    public SeeWorkFatherHolderView(View view) {
        ButterKnife.bind(this,view);
    }
}
