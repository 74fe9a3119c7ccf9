/*
 * Holds the same fields as UrlTaskResponse: a list of TaskResponse groups, total and obtained coin
 * counts and a CoinLayoutParams object, each passed straight through its getter and setter.
 */
package com.pelratia.ttc.bean.response;

import com.pelratia.ttc.base.BaseEntity;

import java.util.List;

public class WatchVideoResponse extends BaseEntity {
    /**
     * 每个页面的数据
     */
    private List<TaskResponse> detailParamList;
    /**
     * 总金币
     */
    private int currentCoin;
    /**
     * 当前浏览页面获得的金币
     */
    private int obtainCoin;

    /**
     * Null until setCoinLayoutParam is called, as with the list field.
     */
    private CoinLayoutParams coinLayoutParam;


    /**
     * obtainCoin and currentCoin are separate ints, and neither is derived from the other here.
     */
    public int getObtainCoin() {
        return obtainCoin;
    }

    public void setObtainCoin(int obtainCoin) {
        this.obtainCoin = obtainCoin;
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

    public CoinLayoutParams getCoinLayoutParam() {
        return coinLayoutParam;
    }

    public void setCoinLayoutParam(CoinLayoutParams coinLayoutParam) {
        this.coinLayoutParam = coinLayoutParam;
    }
}
