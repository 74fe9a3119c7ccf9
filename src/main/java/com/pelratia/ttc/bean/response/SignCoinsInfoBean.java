/*
 * Describes one sign entry: a coin amount, a day number and a flag for whether the reward is
 * doubled. The class itself never doubles the coin.
 */
package com.pelratia.ttc.bean.response;

import com.pelratia.ttc.base.BaseEntity;

public class SignCoinsInfoBean extends BaseEntity {

    private int coin;
    private int days;
    private boolean rewardDouble;

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public boolean isRewardDouble() {
        return rewardDouble;
    }

    public void setRewardDouble(boolean rewardDouble) {
        this.rewardDouble = rewardDouble;
    }
}
