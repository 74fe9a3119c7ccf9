/*
 * Holds turntable state: the current coin total, the completed count, the maximum count and a
 * reward list typed as Object, so its elements need casts wherever they are read.
 */
package com.pelratia.ttc.bean.response;

import com.pelratia.ttc.base.BaseEntity;

import java.util.List;

public class TurntableGameCfgResponse extends BaseEntity {
    /**
     * 用户当前金币数
     */
    private int currentCoin;
    /**
     * 转盘游戏完成次数
     */
    private int currentCount;
    /**
     * 转盘游戏最大次数
     */
    private int taskMaxCount;
    /**
     * 获得奖励
     */
    private List<Object> rewards;

    public int getCurrentCoin() {
        return currentCoin;
    }

    public void setCurrentCoin(int currentCoin) {
        this.currentCoin = currentCoin;
    }

    /**
     * No check keeps currentCount at or below taskMaxCount; both values are stored exactly as set.
     */
    public int getCurrentCount() {
        return currentCount;
    }

    public void setCurrentCount(int currentCount) {
        this.currentCount = currentCount;
    }

    public int getTaskMaxCount() {
        return taskMaxCount;
    }

    public void setTaskMaxCount(int taskMaxCount) {
        this.taskMaxCount = taskMaxCount;
    }

    /**
     * Returns the stored list itself, not a copy, so it is null until setRewards is called.
     */
    public List<Object> getRewards() {
        return rewards;
    }

    public void setRewards(List<Object> rewards) {
        this.rewards = rewards;
    }
}
