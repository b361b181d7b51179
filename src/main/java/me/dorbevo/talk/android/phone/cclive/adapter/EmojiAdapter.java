/*
 * Feeds an emoji array to an adapter view as centred text cells. bindData swaps in a new array and
 * asks the view to refresh, after which getCount, getItem and getView all read that array.
 */
package me.dorbevo.talk.android.phone.cclive.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * The cells of the chat emoji panel, one emoji (or the delete key) each.
 */
public class EmojiAdapter extends BaseAdapter {

    private final FragmentActivity activity;
    /**
     * Starts as an empty array so getCount returns 0 before bindData runs; binding null would make
     * getCount throw.
     */
    private String[] emojis = new String[0];

    public EmojiAdapter(FragmentActivity activity) {
        this.activity = activity;
    }

    public void bindData(String[] emojis) {
        this.emojis = emojis;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return emojis.length;
    }

    @Override
    public Object getItem(int position) {
        return emojis[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reused cells are cast to TextView and only get new text; size and layout are set once,
        // when a cell is created.
        TextView cell = (TextView) convertView;
        if (cell == null) {
            cell = new TextView(activity);
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(24);
            // 44 dp converted to pixels and truncated: density 2.0 gives 88 px, and density 1.5
            // gives 66.
            int height = (int) (44 * activity.getResources().getDisplayMetrics().density);
            cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        cell.setText(emojis[position]);
        return cell;
    }
}
