/*
 * Bundles app configuration: an ad-display percentage for idioms, a uuid, a check value, a list of
 * user-level configs and five nested config objects for step rewards, step scale, target steps,
 * new-user rewards and app updates. Each member has a plain getter and setter, and nothing is
 * copied or validated.
 */
package com.pelratia.ttc.bean.response;

import com.pelratia.ttc.base.BaseEntity;

import java.util.List;

public class ConfigResponse extends BaseEntity {
    /**
     * A float, so fractional percentages such as 12.5 are kept; the class does not bound the
     * range.
     */
    private float idiomDisplayAdPercent;
    private String uuid;
    private StepRewardCfg stepRewardCfg;
    private StepScaleCfg stepScaleCfg;
    private TargetStepCfg targetStepCfg;
    private NewUserRewardCfg newUserRewardCfg;
    private AppUpdateCfg appUpdateCfg;
    /**
     * Returned exactly as set; this class neither computes nor verifies it.
     */
    private String checkValue;
    /**
     * Typed List<Object>, so elements carry no declared type; the getter returns the stored list
     * itself.
     */
    private List<Object> userLevelConfigVOList;

    public float getIdiomDisplayAdPercent() {
        return idiomDisplayAdPercent;
    }

    public void setIdiomDisplayAdPercent(float idiomDisplayAdPercent) {
        this.idiomDisplayAdPercent = idiomDisplayAdPercent;
    }

    public StepRewardCfg getStepRewardCfg() {
        return stepRewardCfg;
    }

    public void setStepRewardCfg(StepRewardCfg stepRewardCfg) {
        this.stepRewardCfg = stepRewardCfg;
    }

    public StepScaleCfg getStepScaleCfg() {
        return stepScaleCfg;
    }

    public void setStepScaleCfg(StepScaleCfg stepScaleCfg) {
        this.stepScaleCfg = stepScaleCfg;
    }

    public TargetStepCfg getTargetStepCfg() {
        return targetStepCfg;
    }

    public void setTargetStepCfg(TargetStepCfg targetStepCfg) {
        this.targetStepCfg = targetStepCfg;
    }

    public NewUserRewardCfg getNewUserRewardCfg() {
        return newUserRewardCfg;
    }

    public void setNewUserRewardCfg(NewUserRewardCfg newUserRewardCfg) {
        this.newUserRewardCfg = newUserRewardCfg;
    }

    public AppUpdateCfg getAppUpdateCfg() {
        return appUpdateCfg;
    }

    public void setAppUpdateCfg(AppUpdateCfg appUpdateCfg) {
        this.appUpdateCfg = appUpdateCfg;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }


    public String getCheckValue() {
        return checkValue;
    }

    public void setCheckValue(String checkValue) {
        this.checkValue = checkValue;
    }


    /**
     * Each nested config type declares no fields or methods, so an instance holds no values of its
     * own.
     */
    public static class StepRewardCfg {

    }

    public static class StepScaleCfg {

    }

    public static class TargetStepCfg {

    }

    public static class NewUserRewardCfg {

    }

    public static class AppUpdateCfg {

    }

    public List<Object> getUserLevelConfigVOList() {
        return userLevelConfigVOList;
    }

    public void setUserLevelConfigVOList(List<Object> userLevelConfigVOList) {
        this.userLevelConfigVOList = userLevelConfigVOList;
    }
}
