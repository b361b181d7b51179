// Stand-in for MagicIndicator's net.lucode.hackware.magicindicator.ViewPagerHelper, in the three-argument
// form this app calls: bind(indicator, viewPager, listener) forwards the pager's page events to the
// indicator and to the extra IPagerNavigator (the calling screen).
package net.lucode.hackware.magicindicator;

import android.support.v4.view.ViewPager;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

public class ViewPagerHelper {

    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager, final IPagerNavigator listener) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
                if (listener != null) {
                    listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
                if (listener != null) {
                    listener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
                if (listener != null) {
                    listener.onPageScrollStateChanged(state);
                }
            }
        });
        // The library's bind only adds the page listener, but this stub also reports the pager's
        // current page to the indicator at once.
        magicIndicator.onPageSelected(viewPager.getCurrentItem());
    }
}
