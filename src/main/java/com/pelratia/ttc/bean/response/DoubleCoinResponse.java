/*
 * Holds the result of doubling coins: the current coin total and the coins obtained, in the same
 * shape as the app-task response. Both ints default to 0.
 */
package com.pelratia.ttc.bean.response;

import com.pelratia.ttc.base.BaseEntity;

public class DoubleCoinResponse extends BaseEntity {
    private int currentCoin;
    private int obtainCoin;

    public int getCurrentCoin() {
        return currentCoin;
    }

    public void setCurrentCoin(int currentCoin) {
        this.currentCoin = currentCoin;
    }

    public int getObtainCoin() {
        return obtainCoin;
    }

    public void setObtainCoin(int obtainCoin) {
        this.obtainCoin = obtainCoin;
    }
}
