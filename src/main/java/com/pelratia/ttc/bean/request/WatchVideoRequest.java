/*
 * Holds the app name and user UUID sent with a watch-video request; the setters store the strings
 * as given and the getters return them unchanged.
 */
package com.pelratia.ttc.bean.request;

import com.pelratia.ttc.base.BaseEntity;

public class WatchVideoRequest extends BaseEntity {
    private String appname;
    private String userUuid;

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public String getUserUuid() {
        return userUuid;
    }

    public void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }
}
