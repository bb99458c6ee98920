/*
 * Stand-in for the shizhefei ViewPagerIndicator library (not served by any registry): links an
 * Indicator to a ViewPager. setAdapter puts one tab view per page into the indicator and the pages
 * into the pager; a tap on a tab shows its page and the current page's tab is the selected one.
 */
package com.shizhefei.view.indicator;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

public class IndicatorViewPager {
    private Indicator mIndicator;
    private ViewPager mViewPager;
    private boolean mIndicatorClickable;

    public IndicatorViewPager(Indicator indicator, ViewPager viewPager) {
        this(indicator, viewPager, true);
    }

    public IndicatorViewPager(Indicator indicator, ViewPager viewPager, boolean indicatorClickable) {
        mIndicator = indicator;
        mViewPager = viewPager;
        mIndicatorClickable = indicatorClickable;
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
    }

    public void setAdapter(IndicatorPagerAdapter adapter) {
        ViewGroup tabs = mIndicator.getTabGroup();
        tabs.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // This stub always passes null as convertView, so each setAdapter call builds every
            // tab view anew; the library can hand back an earlier tab view to reuse.
            View tab = adapter.getViewForTab(i, null, tabs);
            if (mIndicatorClickable) {
                final int page = i;
                tab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(page);
                    }
                });
            }
            tabs.addView(tab);
        }
        mViewPager.setAdapter(adapter.getPagerAdapter());
        selectTab(mViewPager.getCurrentItem());
    }

    private void selectTab(int position) {
        ViewGroup tabs = mIndicator.getTabGroup();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).setSelected(i == position);
        }
    }

    public interface IndicatorPagerAdapter {

        int getCount();

        View getViewForTab(int position, View convertView, ViewGroup container);

        PagerAdapter getPagerAdapter();
    }

    public static abstract class IndicatorFragmentPagerAdapter implements IndicatorPagerAdapter {
        private FragmentPagerAdapter mPagerAdapter;

        public IndicatorFragmentPagerAdapter(FragmentManager fragmentManager) {
            mPagerAdapter = new FragmentPagerAdapter(fragmentManager) {
                @Override
                public Fragment getItem(int position) {
                    return getFragmentForPage(position);
                }

                @Override
                public int getCount() {
                    return IndicatorFragmentPagerAdapter.this.getCount();
                }
            };
        }

        @Override
        public abstract int getCount();

        @Override
        public abstract View getViewForTab(int position, View convertView, ViewGroup container);

        public abstract Fragment getFragmentForPage(int position);

        @Override
        public PagerAdapter getPagerAdapter() {
            return mPagerAdapter;
        }
    }
}
