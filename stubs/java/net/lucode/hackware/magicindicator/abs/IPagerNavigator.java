// Stand-in for MagicIndicator's navigator interface net.lucode.hackware.magicindicator.abs.IPagerNavigator:
// what a MagicIndicator drives (page events, attach/detach, data changes).
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    void notifyDataSetChanged();
}
