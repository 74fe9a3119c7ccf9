/*
 * Returns the bubble state: the current bubble id, coin and step counts, steps given, coins
 * obtained, the shared layout parameters and the list of BubbleInfoBean entries. Fields are plain
 * accessors, and lists and nested objects are stored and returned by reference.
 */
package com.pelratia.ttc.bean.response;

import com.pelratia.ttc.base.BaseEntity;

import java.util.List;

public class GetBubbleResponse extends BaseEntity {
    private int currentBubbleId;
    private int currentCoinNum;
    private int currentStepNum;
    private int giveStepNum;
    private int obtainCoin;
    /**
     * Null until set, so a caller reading isDisplayIncentiveVideo through it must check for null
     * first.
     */
    private CoinLayoutParams coinLayoutParam;
    /**
     * Each element is a BubbleInfoBean whose bubbleTypeId can be compared with the constants
     * declared there; the list is null until set.
     */
    private List<BubbleInfoBean> bubbleInfos;

    public CoinLayoutParams getCoinLayoutParam() {
        return coinLayoutParam;
    }

    public void setCoinLayoutParam(CoinLayoutParams coinLayoutParam) {
        this.coinLayoutParam = coinLayoutParam;
    }

    public int getCurrentBubbleId() {
        return currentBubbleId;
    }

    public void setCurrentBubbleId(int currentBubbleId) {
        this.currentBubbleId = currentBubbleId;
    }

    public int getCurrentCoinNum() {
        return currentCoinNum;
    }

    public void setCurrentCoinNum(int currentCoinNum) {
        this.currentCoinNum = currentCoinNum;
    }

    public int getCurrentStepNum() {
        return currentStepNum;
    }

    public void setCurrentStepNum(int currentStepNum) {
        this.currentStepNum = currentStepNum;
    }

    public int getGiveStepNum() {
        return giveStepNum;
    }

    public void setGiveStepNum(int giveStepNum) {
        this.giveStepNum = giveStepNum;
    }

    public int getObtainCoin() {
        return obtainCoin;
    }

    public void setObtainCoin(int obtainCoin) {
        this.obtainCoin = obtainCoin;
    }

    public List<BubbleInfoBean> getBubbleInfos() {
        return bubbleInfos;
    }

    public void setBubbleInfos(List<BubbleInfoBean> bubbleInfos) {
        this.bubbleInfos = bubbleInfos;
    }
}
