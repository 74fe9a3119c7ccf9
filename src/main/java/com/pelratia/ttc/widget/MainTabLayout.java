/*
 * Bottom tab bar that finds its tabs and hint badges by fixed ids once inflation ends. A tap asks
 * TabSelectListener whether the index may be selected, and only then does setSelectedTab mark it.
 * The host can also call setSelectedTab directly, and showMessageHint sets a tab's badge. Both id
 * tables share one index, so index 0 holds NO_ID in each and is skipped everywhere.
 */
package com.pelratia.ttc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelratia.ttc.R;

/**
 * Bottom tab bar of the main screen. Tab indexes are the main screen's page indexes; the main page
 * (0) has no tab view of its own, news (1) and video (2) each have a tab and a message hint.
 */
public class MainTabLayout extends LinearLayout {

    /**
     * Index i here and in HINT_IDS must refer to the same page; a new tab has to be added to both
     * at the same position.
     */
    private static final int[] TAB_IDS = {View.NO_ID, R.id.tv_news, R.id.tv_video};
    private static final int[] HINT_IDS = {View.NO_ID, R.id.tv_news_msg_hint, R.id.tv_video_msg_hint};

    /**
     * Null until set; taps before then select nothing.
     */
    private TabSelectListener listener;

    public MainTabLayout(Context context) {
        super(context);
    }

    public MainTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < TAB_IDS.length; i++) {
            // Index 0 yields null, so the main page gets no click listener.
            View tab = findTabView(TAB_IDS, i);
            if (tab != null) {
                // Copied into a final local because the lambda-like inner class cannot capture the
                // changing loop variable; each listener keeps its own index.
                final int tabIndex = i;
                tab.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tab is marked only when the listener accepts the index.
                        if (listener != null && listener.onTabSelected(tabIndex)) {
                            setSelectedTab(tabIndex);
                        }
                    }
                });
            }
        }
    }

    public void setMainTabLayoutListener(TabSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Marks the tab as selected, the others as not, and hides the selected tab's message hint.
     */
    public void setSelectedTab(int tabIndex) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            View tab = findTabView(TAB_IDS, i);
            if (tab != null) {
                tab.setSelected(i == tabIndex);
            }
        }
        // Example: setSelectedTab(2) selects tv_video, clears tv_news and hides tv_video_msg_hint,
        // while tv_news_msg_hint keeps its state. For 0 there is no hint, so only the tab marks
        // change.
        View hint = findTabView(HINT_IDS, tabIndex);
        if (hint != null) {
            hint.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the count on the page's hint; a count of 0 or less hides it.
     */
    public void showMessageHint(int pageIndex, int count) {
        View hint = findTabView(HINT_IDS, pageIndex);
        if (hint == null) {
            return;
        }
        // Example: showMessageHint(1, 3) writes "3" on the news hint and shows it;
        // showMessageHint(1, 0) writes "0" but hides it. Visibility is applied even when the hint
        // is not a TextView.
        if (hint instanceof TextView) {
            ((TextView) hint).setText(String.valueOf(count));
        }
        hint.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    private View findTabView(int[] ids, int index) {
        // Out-of-range or NO_ID indexes return null rather than throwing, so callers may pass any
        // page index.
        if (index < 0 || index >= ids.length || ids[index] == View.NO_ID) {
            return null;
        }
        // findViewById searches only this layout's subtree, so the ids must be inside it.
        return findViewById(ids[index]);
    }

    public interface TabSelectListener {
        /**
         * @return true when the tab may be selected
         */
        boolean onTabSelected(int tabIndex);
    }
}
