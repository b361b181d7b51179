package me.dorbevo.talk.android.phone.fragment;

import android.support.v4.app.Fragment;

/**
 * A ViewPager page that loads its data the first time it is both created and shown: the subclass
 * sets isViewCreated in onCreateView, visibility sets isUIVisible, and each calls lazyLoad().
 */
public abstract class LazyFragment extends Fragment {

    protected boolean isViewCreated;
    protected boolean isUIVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isUIVisible = isVisibleToUser;
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    protected abstract void lazyLoad();
}
