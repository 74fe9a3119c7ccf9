/*
 * Holds the result of an install-app task: the current and obtained coins, the shared layout
 * parameters and a list of TaskResponse details.
 */
package com.pelratia.ttc.bean.response;

import com.pelratia.ttc.base.BaseEntity;

import java.util.List;

public class InstallAppTaskResponse extends BaseEntity {

    private int currentCoin;
    private CoinLayoutParams coinLayoutParam;
    /**
     * Stored and returned as the same list object, with no copy or sort, so its order and contents
     * are exactly as set; it is null until setDetailParamList runs.
     */
    private List<TaskResponse> detailParamList;
    private int obtainCoin;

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

    public List<TaskResponse> getDetailParamList() {
        return detailParamList;
    }

    public void setDetailParamList(List<TaskResponse> detailParamList) {
        this.detailParamList = detailParamList;
    }

    public int getObtainCoin() {
        return obtainCoin;
    }

    public void setObtainCoin(int obtainCoin) {
        this.obtainCoin = obtainCoin;
    }

}
