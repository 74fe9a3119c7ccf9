/*
 * Data holder for one app entry: display name, package name, icon Drawable, version and install
 * time as strings, a long size, a long last-used time and a selection flag, each with a getter and
 * setter. AppManagerActivity uninstalls apps by the package name of the entries that
 * SoftInfoManager reports as selected.
 */
package com.pelratia.ttc.bean.softwaremanagement;

import android.graphics.drawable.Drawable;

import com.pelratia.ttc.base.BaseEntity;

public class SoftInfo extends BaseEntity {
    /**
     * 应用名字
     */
    private String name;

    /**
     * 应用包名
     */
    private String packageName;

    /**
     * 应用图标
     */
    private Drawable icon;

    /**
     * 应用版本
     */
    private String version;

    /**
     * 安装时间
     */
    private String firstInstallTime;

    /**
     * 应用大小
     */
    private long size;

    /**
     * 上次使用时间
     */
    private long lastTimeUsed;


    /**
     * 应用是否被选中
     */
    private boolean selected ;

    /**
     * lastTimeUsed and size stay 0 until they are set, so an entry filled without them reports 0.
     */
    public long getLastTimeUsed() {
        return lastTimeUsed;
    }

    public void setLastTimeUsed(long lastTimeUsed) {
        this.lastTimeUsed = lastTimeUsed;
    }

    /**
     * isSelect and setSelect read and write the selected field, which defaults to false, so a new
     * entry starts unselected.
     */
    public boolean isSelect() {
        return selected;
    }

    public void setSelect(boolean selected) {
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setFirstInstallTime(String firstInstallTime) {
        this.firstInstallTime = firstInstallTime;
    }

    public String getFirstInstallTime() {
        return firstInstallTime;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getSize() {
        return size;
    }
}
