/*
 * Carries the result of a turntable play: coin totals and amounts, a reward type code, task
 * counts, two display flags and a CoinLayoutParams object. Every accessor is a direct field read
 * or write, so the booleans default to false, the ints to 0 and coinLayoutParam to null until set.
 */
package com.pelratia.ttc.bean.response;

import com.pelratia.ttc.base.BaseEntity;

public class TurntableGameResponse extends BaseEntity {

    private int currentCoin;
    /**
     * Independent of watchAd; setting one flag does not change the other.
     */
    private boolean displayVideo;
    /**
     * obtainCoin and rewardCoin are separate ints; this class never sums them or derives one from
     * the other or from currentCoin.
     */
    private int obtainCoin;
    private int rewardCoin;
    /**
     * A raw int code with no constants or checks here, so any int is accepted.
     */
    private int rewardType;
    private int taskCurrentCount;
    private int taskMaxCount;
    private boolean watchAd;
    private CoinLayoutParams coinLayoutParam;

    public int getCurrentCoin() {
        return currentCoin;
    }

    public void setCurrentCoin(int currentCoin) {
        this.currentCoin = currentCoin;
    }

    public boolean isDisplayVideo() {
        return displayVideo;
    }

    public void setDisplayVideo(boolean displayVideo) {
        this.displayVideo = displayVideo;
    }

    public int getObtainCoin() {
        return obtainCoin;
    }

    public void setObtainCoin(int obtainCoin) {
        this.obtainCoin = obtainCoin;
    }

    public int getRewardCoin() {
        return rewardCoin;
    }

    public void setRewardCoin(int rewardCoin) {
        this.rewardCoin = rewardCoin;
    }

    public int getRewardType() {
        return rewardType;
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }

    public int getTaskCurrentCount() {
        return taskCurrentCount;
    }

    public void setTaskCurrentCount(int taskCurrentCount) {
        this.taskCurrentCount = taskCurrentCount;
    }

    public int getTaskMaxCount() {
        return taskMaxCount;
    }

    public void setTaskMaxCount(int taskMaxCount) {
        this.taskMaxCount = taskMaxCount;
    }

    public boolean isWatchAd() {
        return watchAd;
    }

    public void setWatchAd(boolean watchAd) {
        this.watchAd = watchAd;
    }

    public CoinLayoutParams getCoinLayoutParam() {
        return coinLayoutParam;
    }

    public void setCoinLayoutParam(CoinLayoutParams coinLayoutParam) {
        this.coinLayoutParam = coinLayoutParam;
    }
}
