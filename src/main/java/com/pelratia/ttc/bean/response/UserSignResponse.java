/*
 * Holds a user's sign-in progress: the total and completed sign-in counts, start and next dates as
 * strings, a per-count coin list, the coins to obtain, the current coins and a CoinLayoutParams
 * object. Fields are set and read directly with no checks.
 */
package com.pelratia.ttc.bean.response;

import com.pelratia.ttc.base.BaseEntity;

import java.util.List;

public class UserSignResponse extends BaseEntity {

    private String appname;//	string	应用名称
    /**
     * maxCount and signCount are independent ints, and this class never checks that signCount is
     * at most maxCount. The remaining sign-ins must be computed by the reader; for example, 7 - 3
     * = 4.
     */
    private int maxCount;//	integer	签到的总次数
    private int signCount;//	integer	签到成功的次数
    /**
     * signStartDate and nextSignDate are Strings, so their format is whatever the setter received.
     */
    private String signStartDate;//	string	签到开始的日期
    private String userUuid;//	string	用户UUID
    /**
     * The list reference is stored and returned unchanged, and it is null until set.
     */
    private List<SignCoinsInfoBean> signCoinsInfo;//	array[SignCoinsInfoBean]	签到成功次数和对应的金币数
    /**
     * 可获得的金币
     */
    private int obtainCoin;
    /**
     * 当前拥有的金币
     */
    private int currentCoin;
    /**
     * 签到动画按钮动画配置
     */
    private CoinLayoutParams coinLayoutParam;
    /**
     * 下一次签到时间
     */
    private String nextSignDate;

    public String getNextSignDate() {
        return nextSignDate;
    }

    public void setNextSignDate(String nextSignDate) {
        this.nextSignDate = nextSignDate;
    }

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public int getSignCount() {
        return signCount;
    }

    public void setSignCount(int signCount) {
        this.signCount = signCount;
    }

    public String getSignStartDate() {
        return signStartDate;
    }

    public void setSignStartDate(String signStartDate) {
        this.signStartDate = signStartDate;
    }

    public String getUserUuid() {
        return userUuid;
    }

    public void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }

    public List<SignCoinsInfoBean> getSignCoinsInfo() {
        return signCoinsInfo;
    }

    public void setSignCoinsInfo(List<SignCoinsInfoBean> signCoinsInfo) {
        this.signCoinsInfo = signCoinsInfo;
    }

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
     * This class does not add obtainCoin to currentCoin; each keeps the value it was set to.
     */
    public int getObtainCoin() {
        return obtainCoin;
    }

    public void setObtainCoin(int obtainCoin) {
        this.obtainCoin = obtainCoin;
    }
}
