/*
 * Stand-in for the shizhefei ViewPagerIndicator library (not served by any registry): a tab strip
 * that IndicatorViewPager fills with tab views.
 */
package com.shizhefei.view.indicator;

import android.view.ViewGroup;

public interface Indicator {

    // the group that holds one view per tab, in page order
    ViewGroup getTabGroup();
}
