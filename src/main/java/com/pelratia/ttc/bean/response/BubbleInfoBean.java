/*
 * Describes one bubble: its coin amount, description, id, type id and two flags, one for showing
 * an ad and one named draw. It also defines public integer constants that name bubble kinds.
 */
package com.pelratia.ttc.bean.response;

import com.pelratia.ttc.base.BaseEntity;

public class BubbleInfoBean extends BaseEntity {
    /**
     * Fixed codes: the three random kinds are 10, 11 and 12 in order, step charge is 13 and
     * give-step is 99. Changing a value changes what any comparison against that constant matches.
     */
    public static final int BUBBLE_STEP_CHARGE = 13;
    public static final int BUBBLE_RANDOM_FIRST = 10;
    public static final int BUBBLE_RANDOM_SECOND = 11;
    public static final int BUBBLE_RANDOM_THIRD = 12;
    public static final int BUBBLE_GIVE_STEP = 99;

    private int bubbleCoin;
    private String bubbleDesc;
    private int bubbleId;
    private boolean displayAd;
    private boolean draw;
    private int bubbleTypeId;

    public int getBubbleCoin() {
        return bubbleCoin;
    }

    public void setBubbleCoin(int bubbleCoin) {
        this.bubbleCoin = bubbleCoin;
    }

    public String getBubbleDesc() {
        return bubbleDesc;
    }

    public void setBubbleDesc(String bubbleDesc) {
        this.bubbleDesc = bubbleDesc;
    }

    public int getBubbleId() {
        return bubbleId;
    }

    public void setBubbleId(int bubbleId) {
        this.bubbleId = bubbleId;
    }

    public boolean isDisplayAd() {
        return displayAd;
    }

    public void setDisplayAd(boolean displayAd) {
        this.displayAd = displayAd;
    }

    public boolean isDraw() {
        return draw;
    }

    public void setDraw(boolean draw) {
        this.draw = draw;
    }

    public int getBubbleTypeId() {
        return bubbleTypeId;
    }

    public void setBubbleTypeId(int bubbleTypeId) {
        this.bubbleTypeId = bubbleTypeId;
    }
}
