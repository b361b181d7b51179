// Stand-in for MagicIndicator's net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorFlipPagerTitleView:
// a SimplePagerTitleView whose colour flips between normal and selected as its tab is left or
// reached.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;

public class ColorFlipPagerTitleView extends SimplePagerTitleView {

    public ColorFlipPagerTitleView(Context context) {
        super(context);
    }
}
