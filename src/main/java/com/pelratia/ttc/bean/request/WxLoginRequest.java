/*
 * Holds a login request's app name, code and device code. Unlike the bind request, it carries a
 * device code instead of a user UUID; values are stored and returned unchanged.
 */
package com.pelratia.ttc.bean.request;

import com.pelratia.ttc.base.BaseEntity;

public class WxLoginRequest extends BaseEntity {

    private String appname;
    private String code;
    private String deviceCode;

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

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }
}
