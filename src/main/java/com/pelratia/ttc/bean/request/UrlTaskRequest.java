/*
 * Carries the three values of a URL-task request: an app name, a numeric task id and a user UUID
 * string. Each setter stores its value unchanged and each getter returns it.
 */
package com.pelratia.ttc.bean.request;

import com.pelratia.ttc.base.BaseEntity;

public class UrlTaskRequest extends BaseEntity {
    private String appname;
    /**
     * A long, so ids beyond int range fit; it reads 0 until set.
     */
    private long taskId;
    private String userUuid;

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public String getUserUuid() {
        return userUuid;
    }

    public void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }
}
