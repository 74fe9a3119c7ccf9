/*
 * Holds the result of turning idiom progress into coins: current and obtained coins, a
 * display-video flag, the shared layout parameters and an IdiomTaskDetail. If that detail's reward
 * list was set through setRewardList, it is already sorted.
 */
package com.pelratia.ttc.bean.response;

import com.pelratia.ttc.base.BaseEntity;

public class IdiomToCoinResponse extends BaseEntity {
    private boolean displayVideo;
    private int currentCoin;
    private int obtainCoin;
    private CoinLayoutParams coinLayoutParam;
    /**
     * Stored by reference and null until setIdiomCfg is called, so read it with a null check.
     */
    private IdiomTaskDetail idiomCfg;

    public CoinLayoutParams getCoinLayoutParam() {
        return coinLayoutParam;
    }

    public void setCoinLayoutParam(CoinLayoutParams coinLayoutParam) {
        this.coinLayoutParam = coinLayoutParam;
    }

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

    public IdiomTaskDetail getIdiomCfg() {
        return idiomCfg;
    }

    public void setIdiomCfg(IdiomTaskDetail idiomCfg) {
        this.idiomCfg = idiomCfg;
    }

    public int getObtainCoin() {
        return obtainCoin;
    }

    public void setObtainCoin(int obtainCoin) {
        this.obtainCoin = obtainCoin;
    }
}
