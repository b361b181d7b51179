/*
 * RecyclerView holder for a footer row that adds no fields of its own.
 */
package me.dorbevo.talk.android.phone.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class FootViewHolder extends RecyclerView.ViewHolder{


    public FootViewHolder(View itemView) {
        super(itemView);
    }
}
