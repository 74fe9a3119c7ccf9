/*
 * Holds today's, current and accumulated coin numbers, with a record map that groups List<Object>
 * entries under string keys.
 */
package com.pelratia.ttc.bean.response;

import com.pelratia.ttc.base.BaseEntity;

import java.util.List;
import java.util.TreeMap;

public class GetCoinDataResponse extends BaseEntity {
    private int todayGoldcoinNumber;
    private int currentGoldcoinNumber;
    /**
     * A TreeMap keeps its keys in natural String order, compared character by character: "09"
     * sorts before "10", but "9" sorts after "10".
     */
    private TreeMap<String, List<Object>> record;
    private int accumulatedGoldcoinNumber;

    /**
     * Returns the stored map itself, not a copy, so changes made through it affect this object.
     */
    public TreeMap<String, List<Object>> getRecord() {
        return record;
    }

    public void setRecord(TreeMap<String, List<Object>> record) {
        this.record = record;
    }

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
}
