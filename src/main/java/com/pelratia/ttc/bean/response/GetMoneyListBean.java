/*
 * Holds a withdrawal list: an int named havaApplyWithDraw and a list of withdrawal entries typed
 * List<Object>. The getter returns the stored list itself, which is null until set.
 */
package com.pelratia.ttc.bean.response;

import com.pelratia.ttc.base.BaseEntity;

import java.util.List;

public class GetMoneyListBean extends BaseEntity {
    private int havaApplyWithDraw;
    private List<Object> withdrawLists;

    public int getHavaApplyWithDraw() {
        return havaApplyWithDraw;
    }

    public void setHavaApplyWithDraw(int havaApplyWithDraw) {
        this.havaApplyWithDraw = havaApplyWithDraw;
    }

    public List<Object> getWithdrawLists() {
        return withdrawLists;
    }

    public void setWithdrawLists(List<Object> withdrawLists) {
        this.withdrawLists = withdrawLists;
    }
}
