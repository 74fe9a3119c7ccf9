/*
 * Wraps one int array. The getter returns the stored reference itself, so edits made to it change
 * this object.
 */
package com.pelratia.ttc.bean.response;

import com.pelratia.ttc.base.BaseEntity;

public class TargetStepStrategy extends BaseEntity {

    private int[] stepValues;

    public int[] getStepValues() {
        return stepValues;
    }

    public void setStepValues(int[] stepValues) {
        this.stepValues = stepValues;
    }
}
