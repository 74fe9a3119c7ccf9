/*
 * Holds a coin summary: today's, current and accumulated coin numbers as ints, plus a record list
 * typed as List<Object>, so its elements carry no declared type here.
 */
package com.pelratia.ttc.bean.response;

import com.pelratia.ttc.base.BaseEntity;

import java.util.List;

public class CoinRecordResponse extends BaseEntity {
    private int todayGoldcoinNumber;
    private int currentGoldcoinNumber;
    private int accumulatedGoldcoinNumber;
    /**
     * The getter returns this same list object, so edits made through it change this response; it
     * stays null until setRecord is called.
     */
    private List<Object> record;

    public int getTodayGoldcoinNumber() {
        return todayGoldcoinNumber;
    }

    public void setTodayGoldcoinNumber(int todayGoldcoinNumber) {
        this.todayGoldcoinNumber = todayGoldcoinNumber;
    }

    public int getCurrentGoldcoinNumber() {
        return currentGoldcoinNumber;
    }

    public void setCurrentGoldcoinNumber(int currentGoldcoinNumber) {
        this.currentGoldcoinNumber = currentGoldcoinNumber;
    }

    public int getAccumulatedGoldcoinNumber() {
        return accumulatedGoldcoinNumber;
    }

    public void setAccumulatedGoldcoinNumber(int accumulatedGoldcoinNumber) {
        this.accumulatedGoldcoinNumber = accumulatedGoldcoinNumber;
    }

    public List<Object> getRecord() {
        return record;
    }

    public void setRecord(List<Object> record) {
        this.record = record;
    }
}
