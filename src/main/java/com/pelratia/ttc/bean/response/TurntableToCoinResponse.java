/*
 * Combines a nested TurntableGameCfgResponse with coin totals, a display flag and a
 * CoinLayoutParams object. The nested config has its own currentCoin field, separate from the one
 * here, and nothing keeps the two equal.
 */
package com.pelratia.ttc.bean.response;

import com.pelratia.ttc.base.BaseEntity;

public class TurntableToCoinResponse extends BaseEntity {

    /**
     * 转盘游戏配置
     */
    private TurntableGameCfgResponse turntableCfg;
    /**
     * 金币钱包图标动画配置项
     */
    private CoinLayoutParams coinLayoutParam;
    /**
     * 总金币
     */
    private int currentCoin;
    /**
     * Defaults to false; unlike TurntableGameResponse, this class has no watchAd flag alongside
     * it.
     */
    private boolean displayVideo;
    private int obtainCoin;

    /**
     * Returns the nested object by reference; it is null until setTurntableCfg is called.
     */
    public TurntableGameCfgResponse getTurntableCfg() {
        return turntableCfg;
    }

    public void setTurntableCfg(TurntableGameCfgResponse turntableCfg) {
        this.turntableCfg = turntableCfg;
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

    public boolean isDisplayVideo() {
        return displayVideo;
    }

    public void setDisplayVideo(boolean displayVideo) {
        this.displayVideo = displayVideo;
    }

    public int getObtainCoin() {
        return obtainCoin;
    }

    public void setObtainCoin(int obtainCoin) {
        this.obtainCoin = obtainCoin;
    }
}
