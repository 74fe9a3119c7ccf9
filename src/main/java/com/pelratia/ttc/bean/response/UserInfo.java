/*
 * Holds a user's profile and account values: identifiers, contact strings, body measurements, a
 * coin count, grade, role, a step target and two invitation codes. All are plain fields behind
 * getters and setters with no range or format checks, so the ints default to 0 and the strings to
 * null until set.
 */
package com.pelratia.ttc.bean.response;

import com.pelratia.ttc.base.BaseEntity;

public class UserInfo extends BaseEntity {

    /**
     * Kept as a String, so no date parsing or validation happens here.
     */
    private String createTime;
    /**
     * An int rather than a boolean; the class defines no meaning for its values and accepts any
     * int.
     */
    private int isNew;
    private int age;
    /**
     * Both invitation-code fields are ints, so a code with leading zeros or letters cannot be
     * stored in them.
     */
    private int factherInvatitionCode;
    private int gender;
    /**
     * A plain int count that can be set to any int, including a negative one.
     */
    private int goldcoinNumber;
    private int gradeId;
    private int height;
    private int invatitionCode;
    private String name;
    /**
     * phone is a String while gender, height and weight are ints; none of them is checked.
     */
    private String phone;
    private int roleId;
    /**
     * Separate from any step data in TargetStepStrategy; nothing here links the two.
     */
    private int targetStepNumber;
    private String userUuid;
    private int weight;
    private String weixinOpenid;

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getFactherInvatitionCode() {
        return factherInvatitionCode;
    }

    public void setFactherInvatitionCode(int factherInvatitionCode) {
        this.factherInvatitionCode = factherInvatitionCode;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getGoldcoinNumber() {
        return goldcoinNumber;
    }

    public void setGoldcoinNumber(int goldcoinNumber) {
        this.goldcoinNumber = goldcoinNumber;
    }

    public int getGradeId() {
        return gradeId;
    }

    public void setGradeId(int gradeId) {
        this.gradeId = gradeId;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getInvatitionCode() {
        return invatitionCode;
    }

    public void setInvatitionCode(int invatitionCode) {
        this.invatitionCode = invatitionCode;
    }

    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getRoleId() {
        return roleId;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    public int getTargetStepNumber() {
        return targetStepNumber;
    }

    public void setTargetStepNumber(int targetStepNumber) {
        this.targetStepNumber = targetStepNumber;
    }

    public String getUserUuid() {
        return userUuid;
    }

    public void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getWeixinOpenid() {
        return weixinOpenid;
    }

    public void setWeixinOpenid(String weixinOpenid) {
        this.weixinOpenid = weixinOpenid;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
