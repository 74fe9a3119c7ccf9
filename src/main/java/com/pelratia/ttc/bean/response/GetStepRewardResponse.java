/*
 * Holds the result of claiming a step reward: the coins obtained, the new current coin total and
 * the shared layout parameters, which stay null until setCoinLayoutParam is called.
 */
package com.pelratia.ttc.bean.response;

import com.pelratia.ttc.base.BaseEntity;

public class GetStepRewardResponse extends BaseEntity {
    private CoinLayoutParams coinLayoutParam;
    private int currentCoinNum;
    private int obtainCoin;

    public CoinLayoutParams getCoinLayoutParam() {
        return coinLayoutParam;
    }

    public void setCoinLayoutParam(CoinLayoutParams coinLayoutParam) {
        this.coinLayoutParam = coinLayoutParam;
    }

    public int getCurrentCoinNum() {
        return currentCoinNum;
    }

    public void setCurrentCoinNum(int currentCoinNum) {
        this.currentCoinNum = currentCoinNum;
    }

    public int getObtainCoin() {
        return obtainCoin;
    }

    public void setObtainCoin(int obtainCoin) {
        this.obtainCoin = obtainCoin;
    }
}
