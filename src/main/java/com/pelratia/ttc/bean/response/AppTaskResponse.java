/*
 * Holds two coin counts returned for an app task: the current coin total and the coins obtained.
 * Both are ints that read 0 until set.
 */
package com.pelratia.ttc.bean.response;

import com.pelratia.ttc.base.BaseEntity;

public class AppTaskResponse extends BaseEntity {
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
