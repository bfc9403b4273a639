// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator.abs): what a MagicIndicator shows and tells about page selection.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onAttachToMagicIndicator();

    void onPageSelected(int position);
}
