// Stand-in for MagicIndicator's title view interface
// net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView: a tab title that
// CommonNavigator marks selected or not.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
