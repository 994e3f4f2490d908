package com.flyco.tablayout.listener;

/**
 * Replacement for FlycoTabLayout's tab listener (not served): told when the user taps a tab other
 * than the selected one, or taps the selected one again.
 */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
