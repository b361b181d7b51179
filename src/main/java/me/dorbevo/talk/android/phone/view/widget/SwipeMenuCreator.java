package me.dorbevo.talk.android.phone.view.widget;

/**
 * The menu's creator
 */
public interface SwipeMenuCreator {
    /**
     * To create menu for swipe item
     *
     * @param menu The menu has been created.You can add MenuItems to it like
     *             normal {@link android.view.Menu} instance
     * @param position position Represent the view which list and it's data in the position of data
     */
    void create(SwipeMenu menu, int position);
}
