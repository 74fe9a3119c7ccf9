/*
 * Returns coin totals with a list of TaskResponse groups and a CoinLayoutParams object, the same
 * set of fields that WatchVideoResponse holds. Each accessor passes values and references straight
 * through, so the list is null until set and is shared with whoever set it.
 */
package com.pelratia.ttc.bean.response;

import com.pelratia.ttc.base.BaseEntity;

import java.util.List;

public class UrlTaskResponse extends BaseEntity {
    /**
     * 金币钱包图标动画配置项
     */
    private CoinLayoutParams coinLayoutParam;
    /**
     * 总金币
     */
    private int currentCoin;
    /**
     * 每个页面的数据
     */
    private List<TaskResponse> detailParamList;
    /**
     * 当前浏览页面获得的金币
     */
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

    /**
     * The returned list is the stored one, so edits made by the caller alter this response.
     */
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
