/*
 * Generic response envelope that Gson fills from single-letter JSON keys: c is success, a the
 * code, b the message, and d and e two payloads of the same type T.
 */
package com.pelratia.ttc.base;

import com.google.gson.annotations.SerializedName;

/**
 * Reading T needs the full parameterized type, for example through a TypeToken; with only the raw
 * class Gson builds maps instead of T.
 */
public class BaseResponse<T> extends BaseEntity {
    // serialized keys match the field names the class is read and written with
    @SerializedName("c")
    private boolean success;
    @SerializedName("a")
    private String code;
    @SerializedName("b")
    private String message;
    @SerializedName("d")
    private T data;
    /**
     * Same type T as data.
     */
    @SerializedName("e")
    private T secondaryData;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public T getSecondaryData() {
        return secondaryData;
    }

    public void setSecondaryData(T secondaryData) {
        this.secondaryData = secondaryData;
    }
}
