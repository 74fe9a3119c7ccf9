/*
 * Holds one task's display and reward values: local resource names and a flag, remote icon, button
 * and page strings, a coin amount, counts, an order and two long timing values. Every accessor
 * reads or writes its field directly with no validation, so unset strings stay null, numbers stay
 * 0 and the flag stays false. TaskResponse groups these objects under a task type.
 */
package com.pelratia.ttc.bean.response;

import com.pelratia.ttc.base.BaseEntity;

public class Task extends BaseEntity {

    private String localIconName;
    private String localBtName;
    /**
     * Defaults to false when never set, and the class itself never consults it to choose between
     * the local names and the URL fields.
     */
    private boolean localResourceFirst;

    private int taskAction;
    private String taskBtDesc;
    private String taskBtUrl;
    private int taskCoin;
    /**
     * Stored as a long, like taskPeriod, while the other numeric fields are ints; the class
     * attaches no unit to either one.
     */
    private long taskDelayIssuance;
    private String taskDesc;
    private String taskIconUrl;
    /**
     * 任务ID
     */
    private int taskId;
    /**
     * 最大领取次数
     */
    private int taskMaxCount;
    /**
     * 任务名称
     */
    private String taskName;
    /**
     * A plain int that this class never sorts or compares by.
     */
    private int taskOrder;
    private long taskPeriod;
    private String taskUrl;
    /**
     * 任务完成次数
     */
    private int currentCount;

    /**
     * Repeats the type name that TaskResponse also holds; the two are separate fields and nothing
     * here keeps them equal.
     */
    private String taskTypeName;

    /**
     * Returns the count as last set; the class does not compare it with taskMaxCount, so a value
     * above the maximum is kept as it is.
     */
    public int getCurrentCount() {
        return currentCount;
    }

    public void setCurrentCount(int currentCount) {
        this.currentCount = currentCount;
    }

    public String getLocalBtName() {
        return localBtName;
    }

    public void setLocalBtName(String localBtName) {
        this.localBtName = localBtName;
    }

    public String getLocalIconName() {
        return localIconName;
    }

    public void setLocalIconName(String localIconName) {
        this.localIconName = localIconName;
    }

    public boolean isLocalResourceFirst() {
        return localResourceFirst;
    }

    public void setLocalResourceFirst(boolean localResourceFirst) {
        this.localResourceFirst = localResourceFirst;
    }

    /**
     * A raw int code; this class defines no constants for its values and accepts any int.
     */
    public int getTaskAction() {
        return taskAction;
    }

    public void setTaskAction(int taskAction) {
        this.taskAction = taskAction;
    }

    public String getTaskBtDesc() {
        return taskBtDesc;
    }

    public void setTaskBtDesc(String taskBtDesc) {
        this.taskBtDesc = taskBtDesc;
    }

    public String getTaskBtUrl() {
        return taskBtUrl;
    }

    public void setTaskBtUrl(String taskBtUrl) {
        this.taskBtUrl = taskBtUrl;
    }

    public int getTaskCoin() {
        return taskCoin;
    }

    public void setTaskCoin(int taskCoin) {
        this.taskCoin = taskCoin;
    }

    public long getTaskDelayIssuance() {
        return taskDelayIssuance;
    }

    public void setTaskDelayIssuance(long taskDelayIssuance) {
        this.taskDelayIssuance = taskDelayIssuance;
    }

    public String getTaskDesc() {
        return taskDesc;
    }

    public void setTaskDesc(String taskDesc) {
        this.taskDesc = taskDesc;
    }

    public String getTaskIconUrl() {
        return taskIconUrl;
    }

    public void setTaskIconUrl(String taskIconUrl) {
        this.taskIconUrl = taskIconUrl;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public int getTaskMaxCount() {
        return taskMaxCount;
    }

    public void setTaskMaxCount(int taskMaxCount) {
        this.taskMaxCount = taskMaxCount;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public int getTaskOrder() {
        return taskOrder;
    }

    public void setTaskOrder(int taskOrder) {
        this.taskOrder = taskOrder;
    }

    public long getTaskPeriod() {
        return taskPeriod;
    }

    public void setTaskPeriod(long taskPeriod) {
        this.taskPeriod = taskPeriod;
    }

    public String getTaskUrl() {
        return taskUrl;
    }

    public void setTaskUrl(String taskUrl) {
        this.taskUrl = taskUrl;
    }

    public String getTaskTypeName() {
        return taskTypeName;
    }

    public void setTaskTypeName(String taskTypeName) {
        this.taskTypeName = taskTypeName;
    }
}
