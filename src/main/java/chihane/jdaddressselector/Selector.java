/*
 * Keeps one list per level in lists, the choice per level in selected, and the level on screen in
 * tab, which the adapter, the tab row and every data reply read. Control loops: request clears a
 * level and asks the provider, the receiver fills it, a tap in choose records the item and
 * requests the next level with its id, and finish hands the choices so far to the listener.
 * Replies may arrive late or out of order, so each is checked against the current choices before
 * it is used.
 */
package chihane.jdaddressselector;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A step-by-step picker of `deep` levels (e.g. province/city/district), built in code: a row of
 * tabs (the choice made on each level, or "请选择") over the list of the current level. The lists
 * come from the DataProvider: level 0 with parent id 0 when the provider is set, the next level
 * with the id of the item just chosen. The provider answers through its receiver, at once or later
 * (e.g. from a Handler after a network reply); the list shown is always the current level's.
 * Choosing on the last level, or reaching a level whose list is empty, reports the choices to the
 * SelectedListener. Tapping a tab goes back to that level.
 *
 * The app reads the last choice through the statics: result (the chosen names joined, from level 0
 * on), sid (the position of the last chosen item in its list) and RESULTID (its id).
 */
public class Selector {

    /**
     * Red marks the tab on screen and, in the list, the item chosen on that level.
     */
    private static final int COLOR_SELECTED = Color.parseColor("#e4393c");
    private static final int COLOR_NORMAL = Color.parseColor("#333333");

    /**
     * Static, so shared by every Selector; each choose overwrites all three.
     */
    public static String result = "";
    public static int sid;
    public static int RESULTID;

    private final Context context;
    private final int deep;
    private final List<List<ISelectAble>> lists = new ArrayList<>();
    /**
     * Null means no choice yet; the non-null entries always form a prefix from level 0, because
     * choose clears everything deeper.
     */
    private final List<ISelectAble> selected = new ArrayList<>();
    private final List<TextView> tabs = new ArrayList<>();
    /**
     * Set by request to the level asked for, and by showTab.
     */
    private int tab;
    private DataProvider dataProvider;
    private SelectedListener selectedListener;
    private final LinearLayout view;
    private final ListView listView;
    private final ItemAdapter adapter = new ItemAdapter();

    public Selector(Context context, int deep) {
        this.context = context;
        // A deep of 0 or below still gives one level.
        this.deep = Math.max(1, deep);
        for (int i = 0; i < this.deep; i++) {
            lists.add(new ArrayList<ISelectAble>());
            selected.add(null);
        }
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setBackgroundColor(Color.WHITE);
        LinearLayout tabRow = new LinearLayout(context);
        tabRow.setOrientation(LinearLayout.HORIZONTAL);
        int pad = dp(10);
        for (int i = 0; i < this.deep; i++) {
            final int index = i;
            TextView t = new TextView(context);
            t.setPadding(pad, pad, pad, pad);
            t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            t.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(index);
                }
            });
            tabRow.addView(t, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            tabs.add(t);
        }
        view.addView(tabRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#e8e8e8"));
        view.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        listView = new ListView(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                choose(position);
            }
        });
        // Height 0 with weight 1 gives the list all the height left under the tabs and the
        // divider.
        view.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        updateTabs();
    }

    public View getView() {
        return view;
    }

    public void setDataProvider(DataProvider dataProvider) {
        this.dataProvider = dataProvider;
        // Setting a provider loads level 0 with parent id 0 at once; setting it again reloads
        // level 0 and returns to tab 0.
        request(0, 0);
    }

    public void setSelectedListener(SelectedListener selectedListener) {
        this.selectedListener = selectedListener;
    }

    /**
     * The level is emptied on screen before the provider is asked, so its old items never show
     * while a reply is pending; with no provider it stops there.
     */
    private void request(final int level, final int parentId) {
        tab = level;
        lists.get(level).clear();
        adapter.notifyDataSetChanged();
        updateTabs();
        if (dataProvider == null) {
            return;
        }
        dataProvider.provideData(level, parentId, new DataProvider.DataReceiver() {
            @Override
            public void send(List<ISelectAble> data, int phase) {
                // Drops a stale reply whose parent choice changed meanwhile: choosing id 5 asks
                // level 1 with parent 5; if id 7 is chosen before the reply comes, the reply finds
                // 7 above and is ignored. Level 0 replies are always kept.
                if (level > 0 && (selected.get(level - 1) == null || selected.get(level - 1).getId() != parentId)) {
                    return;
                }
                List<ISelectAble> list = lists.get(level);
                // Each reply replaces the list, so a provider may answer more than once; null
                // counts as empty.
                list.clear();
                if (data != null) {
                    list.addAll(data);
                }
                // An empty level below the first, while on screen, ends picking with the levels
                // above it: with deep 3, an empty level 2 calls finish(2) and reports two choices.
                // An empty level 0 just shows nothing.
                if (list.isEmpty() && level > 0 && level == tab) {
                    finish(level);
                    return;
                }
                // A reply for a level that is off screen is only stored; showTab shows it later,
                // since the adapter reads lists.get(tab).
                if (level == tab) {
                    adapter.notifyDataSetChanged();
                    listView.setSelection(0);
                }
            }
        });
    }

    private void choose(int position) {
        ISelectAble item = lists.get(tab).get(position);
        selected.set(tab, item);
        // Clearing the deeper levels hides their tabs and leaves no old path past this level.
        for (int i = tab + 1; i < deep; i++) {
            selected.set(i, null);
            lists.get(i).clear();
        }
        sid = position;
        RESULTID = item.getId();
        StringBuilder names = new StringBuilder();
        // Names are joined without a separator from level 0: choosing "B" on level 1 under "A"
        // gives "AB".
        for (int i = 0; i <= tab; i++) {
            names.append(selected.get(i).getName());
        }
        result = names.toString();
        // Above the last level, the next one is requested with the chosen id; on the last, the
        // list is redrawn to colour the new choice and all deep choices are reported.
        if (tab + 1 < deep) {
            request(tab + 1, item.getId());
        } else {
            adapter.notifyDataSetChanged();
            finish(deep);
        }
    }

    /**
     * levels is how many choices from level 0 on to report; the tabs refresh first so the last
     * name shows. With no listener nothing is reported; choose has already set the statics.
     */
    private void finish(int levels) {
        updateTabs();
        if (selectedListener != null) {
            ArrayList<ISelectAble> chosen = new ArrayList<>();
            for (int i = 0; i < levels; i++) {
                chosen.add(selected.get(i));
            }
            selectedListener.onAddressSelected(chosen);
        }
    }

    private void showTab(int index) {
        if (index > 0 && selected.get(index - 1) == null) {
            return;
        }
        // Nothing is requested: the stored list shows with its choice highlighted, and choosing
        // again clears the deeper levels.
        tab = index;
        adapter.notifyDataSetChanged();
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < deep; i++) {
            TextView t = tabs.get(i);
            ISelectAble item = selected.get(i);
            boolean reachable = i == 0 || selected.get(i - 1) != null;
            t.setVisibility(reachable ? View.VISIBLE : View.GONE);
            t.setText(item != null ? item.getName() : "请选择");
            t.setTextColor(i == tab ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 10dp at density 2.75 is 27.5 + 0.5, cast to 28 px.
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Reads lists.get(tab) on every call, so changing tab and then notifying switches the whole
     * list to another level.
     */
    private class ItemAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return lists.get(tab).size();
        }

        @Override
        public ISelectAble getItem(int position) {
            return lists.get(tab).get(position);
        }

        @Override
        public long getItemId(int position) {
            return getItem(position).getId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled TextView is reused, with every property set again.
            TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
            int pad = dp(12);
            text.setPadding(pad, pad, pad, pad);
            text.setGravity(Gravity.CENTER_VERTICAL);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            ISelectAble item = getItem(position);
            text.setText(item.getName());
            // Reference comparison with the choice stored for this level.
            text.setTextColor(item == selected.get(tab) ? COLOR_SELECTED : COLOR_NORMAL);
            return text;
        }
    }
}
