/*
 * Describes one money record: the owner's app name and user UUID, an int type and status, an int
 * amount, merchant and payment identifiers, a nonce string and three timestamps. Every field is a
 * plain getter and setter pair, and nothing is validated or converted.
 */
package com.pelratia.ttc.bean.response;

import com.pelratia.ttc.base.BaseEntity;

public class GetMoneyRecordBean extends BaseEntity {
    private String appname;
    private String userUuid;
    /**
     * type and status are raw ints, and this class defines no named values for them.
     */
    private int type;
    private int status;
    /**
     * An int, so it holds only whole numbers; it reads 0 until set.
     */
    private int amount;
    /**
     * mchAppid and mchid are separate identifiers and are stored independently.
     */
    private String mchAppid;
    private String mchid;
    /**
     * Kept as received; this class neither generates nor checks it.
     */
    private String nonceStr;
    private String partnerTradeNo;
    private String paymentNo;
    /**
     * Payment, creation and update times are kept as strings. No parsing or format check happens
     * here, so comparing them compares text.
     */
    private String paymentTime;
    private int id;
    private String createTime;
    private String updateTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getMchAppid() {
        return mchAppid;
    }

    public void setMchAppid(String mchAppid) {
        this.mchAppid = mchAppid;
    }

    public String getMchid() {
        return mchid;
    }

    public void setMchid(String mchid) {
        this.mchid = mchid;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getPartnerTradeNo() {
        return partnerTradeNo;
    }

    public void setPartnerTradeNo(String partnerTradeNo) {
        this.partnerTradeNo = partnerTradeNo;
    }

    public String getPaymentNo() {
        return paymentNo;
    }

    public void setPaymentNo(String paymentNo) {
        this.paymentNo = paymentNo;
    }

    public String getPaymentTime() {
        return paymentTime;
    }

    public void setPaymentTime(String paymentTime) {
        this.paymentTime = paymentTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
