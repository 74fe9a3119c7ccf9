/*
 * Holds the result of an idiom reward: current and obtained coins, a reward coin amount, task
 * progress as current and maximum counts, a multiple, two video flags and the shared layout
 * parameters.
 */
package com.pelratia.ttc.bean.response;

import com.pelratia.ttc.base.BaseEntity;

public class IdiomGetResponse extends BaseEntity {

    private int currentCoin;
    /**
     * watchVideo and displayVideo are separate booleans with separate accessors, so setting one
     * does not change the other.
     */
    private boolean watchVideo;
    private CoinLayoutParams coinLayoutParam;
    private int obtainCoin;
    private int rewardCoin;
    /**
     * Progress counts are stored as given; nothing here keeps taskCurrentCount at or below
     * taskMaxCount.
     */
    private int taskCurrentCount;
    private int taskMaxCount;
    /**
     * A separate field from the multiple inside coinLayoutParam. The two are not kept in step, so
     * a value of 2 here can sit beside 1 there.
     */
    private int multiple;
    private boolean displayVideo;

    public int getCurrentCoin() {
        return currentCoin;
    }

    public void setCurrentCoin(int currentCoin) {
        this.currentCoin = currentCoin;
    }

    public int getMultiple() {
        return multiple;
    }

    public void setMultiple(int multiple) {
        this.multiple = multiple;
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

    public boolean isWatchVideo() {
        return watchVideo;
    }

    public void setWatchVideo(boolean watchVideo) {
        this.watchVideo = watchVideo;
    }

    public CoinLayoutParams getCoinLayoutParam() {
        return coinLayoutParam;
    }

    public void setCoinLayoutParam(CoinLayoutParams coinLayoutParam) {
        this.coinLayoutParam = coinLayoutParam;
    }

    public boolean isDisplayVideo() {
        return displayVideo;
    }

    public void setDisplayVideo(boolean displayVideo) {
        this.displayVideo = displayVideo;
    }
}
