/*
 * Pages mock-exam questions in a ViewPager, one fragment per page, taken from the list given at
 * construction.
 */
package me.dorbevo.talk.android.phone.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

import me.dorbevo.talk.android.phone.fragment.SimulationTestFragment;

/**
 * 模拟考试的题目页, 每页一个 SimulationTestFragment
 */
public class SimulationTestFragmentAdapter extends FragmentPagerAdapter {
    private List<SimulationTestFragment> fragmentList;

    public SimulationTestFragmentAdapter(List<SimulationTestFragment> fragmentList, FragmentManager fm) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    /**
     * FragmentPagerAdapter asks for a position only until it holds that fragment, so the list
     * instance at each index is the one shown.
     */
    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList == null ? 0 : fragmentList.size();
    }
}
