/*
 * Carries an int array and a list of StepRewardInfo records. Each getter and setter passes the
 * same reference through, with no copy and no check.
 */
package com.pelratia.ttc.bean.response;

import com.pelratia.ttc.base.BaseEntity;

import java.util.List;

public class StepStrategy extends BaseEntity {
    private int[] stepPlateKeyValues;
    private List<StepRewardInfo> stepRewardInfos;

    public int[] getStepPlateKeyValues() {
        return stepPlateKeyValues;
    }

    public void setStepPlateKeyValues(int[] stepPlateKeyValues) {
        this.stepPlateKeyValues = stepPlateKeyValues;
    }

    public List<StepRewardInfo> getStepRewardInfos() {
        return stepRewardInfos;
    }

    public void setStepRewardInfos(List<StepRewardInfo> stepRewardInfos) {
        this.stepRewardInfos = stepRewardInfos;
    }
}
