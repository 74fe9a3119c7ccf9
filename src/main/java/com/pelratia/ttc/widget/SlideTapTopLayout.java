/*
 * Fills a ViewBottomNavigation with four text tabs built in code, one per entry in TAB_TITLES. The
 * index a tab reports to the listener is therefore its position in that array.
 */
package com.pelratia.ttc.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.android.internal.util.display.DisplayUtils;
import com.pelratia.ttc.R;

/**
 * The tab bar over the app manager lists, in the order of its pages: install date, use frequency,
 * size, power use.
 */
public class SlideTapTopLayout extends ViewBottomNavigation {
    /**
     * The order here fixes the tab indexes 0 to 3 that the page switching relies on.
     */
    private static final int[] TAB_TITLES = {R.string.apps_tab_date, R.string.apps_tab_frequency,
            R.string.apps_tab_size, R.string.apps_tab_power};

    public SlideTapTopLayout(Context context) {
        this(context, null);
    }

    public SlideTapTopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Blue for the selected tab, grey for the others.
        ColorStateList textColors = new ColorStateList(
                new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{0xFF1E88E5, 0xFF666666});
        // dp2px converts 12dp to pixels for the vertical padding of each tab.
        int padding = DisplayUtils.dp2px(12);
        for (int title : TAB_TITLES) {
            TextView tab = new TextView(context);
            tab.setText(title);
            tab.setTextColor(textColors);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, padding, 0, padding);
            // Width 0 with weight 1 splits the row evenly, so each of the four tabs gets a
            // quarter.
            tab.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            // addTab numbers the tab by the child count, so title order becomes index order and
            // the first tab starts selected.
            addTab(tab);
        }
    }
}
