/*
 * Pages the live-room category tabs in a ViewPager, serving each page from the fragment list given
 * at construction.
 */
package me.dorbevo.talk.android.phone.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

import me.dorbevo.talk.android.phone.fragment.MyLiveCurriculumFragment;

/**
 * 我的直播间的三个分类页, 每页一个 MyLiveCurriculumFragment
 */
public class MyLiveCurriculumAdapter extends FragmentPagerAdapter {
    private List<MyLiveCurriculumFragment> fragmentList;

    public MyLiveCurriculumAdapter(List<MyLiveCurriculumFragment> fragmentList, FragmentManager fm) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    /**
     * FragmentPagerAdapter calls this only when it has not yet added a fragment for the position,
     * so the instance in the list is the one that gets shown.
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
