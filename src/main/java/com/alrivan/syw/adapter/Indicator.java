/*
 * Subclasses the indicator library's IndicatorViewPager unchanged. Each constructor passes its
 * arguments straight to the matching superclass constructor.
 */
package com.alrivan.syw.adapter;

import android.support.v4.view.ViewPager;

import com.shizhefei.view.indicator.IndicatorViewPager;

public class Indicator extends IndicatorViewPager {

    public Indicator(com.shizhefei.view.indicator.Indicator indicator, ViewPager viewPager) {
        super(indicator, viewPager);
    }

    public Indicator(com.shizhefei.view.indicator.Indicator indicator, ViewPager viewPager, boolean indicatorClickable) {
        super(indicator, viewPager, indicatorClickable);
    }
}
