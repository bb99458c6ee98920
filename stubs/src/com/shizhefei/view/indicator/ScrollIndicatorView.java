/*
 * Stand-in for the shizhefei ViewPagerIndicator library (not served by any registry): a horizontally
 * scrolling row of tab views.
 */
package com.shizhefei.view.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

public class ScrollIndicatorView extends HorizontalScrollView implements Indicator {
    private LinearLayout mRow;

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mRow = new LinearLayout(context);
        mRow.setOrientation(LinearLayout.HORIZONTAL);
        addView(mRow);
    }

    @Override
    public ViewGroup getTabGroup() {
        return mRow;
    }
}
