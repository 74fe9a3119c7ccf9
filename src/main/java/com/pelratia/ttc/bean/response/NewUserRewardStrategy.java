/*
 * Holds one int, the coin count a new-user reward gives; it reads 0 until set.
 */
package com.pelratia.ttc.bean.response;

import com.pelratia.ttc.base.BaseEntity;

public class NewUserRewardStrategy extends BaseEntity {

    private int rewardCoinCount;

    public int getRewardCoinCount() {
        return rewardCoinCount;
    }

    public void setRewardCoinCount(int rewardCoinCount) {
        this.rewardCoinCount = rewardCoinCount;
    }
}
