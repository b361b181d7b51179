/*
 * Serves each page from the fragment list and each tab label from the title list, and takes the
 * page count from the fragments alone.
 */
package me.dorbevo.talk.android.phone.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 带标题的分页 (TabLayout.setupWithViewPager 用 getPageTitle 取标签文字).
 * fragments 与 titles 按同样的顺序一一对应.
 */
public class TabFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private ArrayList<String> titles;

    public TabFragmentAdapter(List<Fragment> fragments, ArrayList<String> titles, FragmentManager fm, Activity context) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    /**
     * titles must have at least getCount entries; a shorter list throws IndexOutOfBoundsException
     * when a label past its end is requested.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
