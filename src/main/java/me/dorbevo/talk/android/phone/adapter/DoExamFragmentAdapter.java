/*
 * Pages exercise questions in a ViewPager, returning for each position the fragment at that index
 * in the list given at construction.
 */
package me.dorbevo.talk.android.phone.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

import me.dorbevo.talk.android.phone.fragment.DoExamFragment;

/**
 * 做练习的题目页, 每页一个 DoExamFragment
 */
public class DoExamFragmentAdapter extends FragmentPagerAdapter {
    private List<DoExamFragment> fragmentList;

    public DoExamFragmentAdapter(List<DoExamFragment> fragmentList, FragmentManager fm) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    /**
     * A null list counts as zero pages; getItem has no such check and needs a position below this
     * count.
     */
    @Override
    public int getCount() {
        return fragmentList == null ? 0 : fragmentList.size();
    }
}
