/*
 * Pairs a reward coin amount with a step number.
 */
package com.pelratia.ttc.bean.response;

import com.pelratia.ttc.base.BaseEntity;

public class StepRewardInfo extends BaseEntity {
    private int rewardCoin;
    private int stepNum;

    /**
     * This is the only constructor, so both values must be given to create an instance; there is
     * no no-argument form.
     */
    public StepRewardInfo (int rewardCoin, int stepNum) {
        this.rewardCoin = rewardCoin;
        this.stepNum = stepNum;
    }

    public int getRewardCoin() {
        return rewardCoin;
    }

    public void setRewardCoin(int rewardCoin) {
        this.rewardCoin = rewardCoin;
    }

    public int getStepNum() {
        return stepNum;
    }

    public void setStepNum(int stepNum) {
        this.stepNum = stepNum;
    }
}
