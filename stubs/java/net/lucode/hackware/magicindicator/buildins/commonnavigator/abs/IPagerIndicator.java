// Stand-in for MagicIndicator's indicator interface
// net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator: the mark under the
// selected title; CommonNavigator tells it where the titles are and how far the pager has scrolled.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

public interface IPagerIndicator {
    void onTitlesLaidOut(List<View> titles);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}
