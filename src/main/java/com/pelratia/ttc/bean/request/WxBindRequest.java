/*
 * Holds a bind request's app name, code and user UUID. Each string is stored by its setter and
 * returned as is, with no checks, so any of them may be null.
 */
package com.pelratia.ttc.bean.request;

import com.pelratia.ttc.base.BaseEntity;

public class WxBindRequest extends BaseEntity {
    private String appname;
    private String code;
    private String userUuid;

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getUserUuid() {
        return userUuid;
    }

    public void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }
}
