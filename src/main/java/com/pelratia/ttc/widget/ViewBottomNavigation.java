/*
 * Tab row filled by subclasses through addTab. selectTab keeps currentTab, the children's selected
 * states and the listener call in step.
 */
package com.pelratia.ttc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of tabs: each added tab is one child, the selected one is marked with setSelected, and a
 * tap on another tab reports its index.
 */
public class ViewBottomNavigation extends LinearLayout {
    private TabChangeListener tabChangeListener;
    /**
     * Starts at 0, so the first added tab is the selected one until a tap changes it.
     */
    private int currentTab;

    public ViewBottomNavigation(Context context) {
        super(context);
    }

    public ViewBottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The first tab starts selected.
     */
    protected void addTab(View tab) {
        // The index is the tab's position among the children, taken before addView; it holds only
        // while addTab is the only way children are added.
        final int index = getChildCount();
        tab.setSelected(index == currentTab);
        tab.setOnClickListener(v -> selectTab(index));
        addView(tab);
    }

    private void selectTab(int index) {
        // Tapping the current tab changes nothing and does not call the listener.
        if (index == currentTab) {
            return;
        }
        currentTab = index;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
        // The listener hears only taps on a different tab; no method here selects a tab from code.
        if (tabChangeListener != null) {
            tabChangeListener.onTabChanged(index);
        }
    }

    public void setTabChangeListener(TabChangeListener tabChangeListener) {
        this.tabChangeListener = tabChangeListener;
    }

    public interface TabChangeListener {
        void onTabChanged(int tabIndex);
    }
}
