/*
 * Describes an app update: minimum and newest version names with their integer codes, a
 * force-update flag, a cache flag, a download URL and a description. Every member is a plain
 * accessor except the description getter, which splits the stored string into entries. It
 * implements Serializable, so its fields can be written with Java serialization.
 */
package com.pelratia.ttc.bean.response;

import com.pelratia.ttc.base.BaseEntity;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class AppUpdateInfo extends BaseEntity implements Serializable{
    private int cfgId;
    private String cfgName;
    private boolean forceUpdate;
    private String minVersion;
    private int minVersionCode;
    private String newestVersion;
    private int newestVersionCode;
    private boolean formCache;
    /**
     * Stored as one string whose entries are joined by five '#' characters; see
     * getNewestVersionDesc.
     */
    private String newestVersionDesc;
    private String newestVersionUrl;


    public int getCfgId() {
        return cfgId;
    }

    public void setCfgId(int cfgId) {
        this.cfgId = cfgId;
    }

    public String getCfgName() {
        return cfgName;
    }

    public void setCfgName(String cfgName) {
        this.cfgName = cfgName;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public String getMinVersion() {
        return minVersion;
    }

    public void setMinVersion(String minVersion) {
        this.minVersion = minVersion;
    }

    public int getMinVersionCode() {
        return minVersionCode;
    }

    public void setMinVersionCode(int minVersionCode) {
        this.minVersionCode = minVersionCode;
    }

    public String getNewestVersion() {
        return newestVersion;
    }

    public void setNewestVersion(String newestVersion) {
        this.newestVersion = newestVersion;
    }

    public int getNewestVersionCode() {
        return newestVersionCode;
    }

    public void setNewestVersionCode(int newestVersionCode) {
        this.newestVersionCode = newestVersionCode;
    }

    public boolean isFormCache() {
        return formCache;
    }

    public void setFormCache(boolean formCache) {
        this.formCache = formCache;
    }

    /**
     * Splits on "#####" on each call, and five '#' have no regex meaning, so the match is literal:
     * "Fix A#####Fix B" gives ["Fix A", "Fix B"]. String.split drops trailing empty pieces. The
     * list from Arrays.asList cannot grow or shrink. If the field was never set, split is called
     * on null and throws NullPointerException.
     */
    public List<String> getNewestVersionDesc() {
        return Arrays.asList(newestVersionDesc.split("#####"));
    }

    public void setNewestVersionDesc(String newestVersionDesc) {
        this.newestVersionDesc = newestVersionDesc;
    }

    public String getNewestVersionUrl() {
        return newestVersionUrl;
    }

    public void setNewestVersionUrl(String newestVersionUrl) {
        this.newestVersionUrl = newestVersionUrl;
    }
}
