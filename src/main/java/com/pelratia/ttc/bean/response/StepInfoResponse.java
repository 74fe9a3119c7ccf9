/*
 * Reports step state: whether the target step task is finished and the last step number. They
 * default to false and 0 until set.
 */
package com.pelratia.ttc.bean.response;

import com.pelratia.ttc.base.BaseEntity;

public class StepInfoResponse extends BaseEntity {
    private boolean finishedTargetStepTask;
    private int lastStepNum;

    public boolean isFinishedTargetStepTask() {
        return finishedTargetStepTask;
    }

    public void setFinishedTargetStepTask(boolean finishedTargetStepTask) {
        this.finishedTargetStepTask = finishedTargetStepTask;
    }

    public int getLastStepNum() {
        return lastStepNum;
    }

    public void setLastStepNum(int lastStepNum) {
        this.lastStepNum = lastStepNum;
    }
}
