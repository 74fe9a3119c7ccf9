/*
 * Vertical ticker built on ViewFlipper. init sets a 3-second flip interval and the slide-up
 * animations once. setPageViews replaces the children and starts automatic flipping only when
 * there is more than one page.
 */
package com.pelratia.ttc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * Home-page marquee: shows its pages one at a time, each scrolling up out of the box while the
 * next one scrolls in from below.
 */
public class HomeMarqueeView extends ViewFlipper {

    /**
     * Milliseconds each page stays before the next flip; ANIM_DURATION is the slide time inside
     * that.
     */
    private static final int FLIP_INTERVAL = 3000;
    private static final int ANIM_DURATION = 500;

    public HomeMarqueeView(Context context) {
        super(context);
        init();
    }

    public HomeMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setFlipInterval(FLIP_INTERVAL);
        // Y goes from 1 to 0 of the page's own height, so the arriving page starts one full height
        // below and ends in place.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(ANIM_DURATION);
        // Y goes from 0 to -1, so the leaving page moves up by its full height while the new one
        // rises, both over the same 500 ms.
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1f);
        out.setDuration(ANIM_DURATION);
        setInAnimation(in);
        setOutAnimation(out);
    }

    /**
     * Replaces the pages and starts from the first. A single page stays put.
     */
    public void setPageViews(List<View> views) {
        // Flipping is stopped before the children change; an empty or one-item list leaves it
        // stopped.
        stopFlipping();
        removeAllViews();
        for (View view : views) {
            addView(view);
        }
        if (views.size() > 1) {
            startFlipping();
        }
    }
}
