/*
 * Groups the display settings that the step, bubble, idiom, install-app and new-user responses
 * share through their coinLayoutParam field: whether to show an incentive video, an int multiple
 * and an active coin count.
 */
package com.pelratia.ttc.bean.response;

import com.pelratia.ttc.base.BaseEntity;

public class CoinLayoutParams extends BaseEntity {
    private boolean displayIncentiveVideo;
    private int multiple;
    private int activeCoin;

    public boolean isDisplayIncentiveVideo() {
        return displayIncentiveVideo;
    }

    public void setDisplayIncentiveVideo(boolean displayIncentiveVideo) {
        this.displayIncentiveVideo = displayIncentiveVideo;
    }

    public int getMultiple() {
        return multiple;
    }

    public void setMultiple(int multiple) {
        this.multiple = multiple;
    }

    public int getActiveCoin() {
        return activeCoin;
    }

    public void setActiveCoin(int activeCoin) {
        this.activeCoin = activeCoin;
    }
}
