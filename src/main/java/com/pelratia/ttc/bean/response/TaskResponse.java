/*
 * Groups Task objects under one task type id and name. The list is stored and returned by
 * reference, so it is null until set and a caller's edits to it show through. Each Task also has
 * its own taskTypeName field.
 */
package com.pelratia.ttc.bean.response;

import com.pelratia.ttc.base.BaseEntity;

import java.util.List;

public class TaskResponse extends BaseEntity {

    /**
     * 任务类型ID
     */
    private int taskTypeId;
    private String taskTypeName;
    /**
     * 任务数组
     */
    private List<Task> taskItemList;

    public int getTaskTypeId() {
        return taskTypeId;
    }

    public void setTaskTypeId(int taskTypeId) {
        this.taskTypeId = taskTypeId;
    }

    public String getTaskTypeName() {
        return taskTypeName;
    }

    public void setTaskTypeName(String taskTypeName) {
        this.taskTypeName = taskTypeName;
    }

    public List<Task> getTaskItemList() {
        return taskItemList;
    }

    public void setTaskItemList(List<Task> taskItemList) {
        this.taskItemList = taskItemList;
    }
}
