// Stand-in for FlycoTabLayout OnTabSelectListener: a tap on a tab.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {

    /** A tap on a tab that was not the current one; it is current now. */
    void onTabSelect(int position);

    /** A tap on the current tab. */
    void onTabReselect(int position);
}
