/*
 * Checked exception carrying a string error code and a message meant for the user, kept apart from
 * the Throwable detail message. The two-argument constructor leaves the detail message null, so
 * getMessage returns null. The three-argument one passes detialMessage up to Exception. toString
 * shows only code and displayMessage.
 */
package com.pelratia.ttc.http.Exception;

/**
 * 异常处理.
 *
 */
public class ApiException extends Exception {
    private String code;
    /**
     * 展示给用户看得消息
     */
    private String displayMessage;


    public ApiException(String code, String displayMessage) {
        this.code = code;
        this.displayMessage = displayMessage;
    }

    public ApiException(String code, String detialMessage, String displayMessage) {
        super(detialMessage);
        this.code = code;
        this.displayMessage = displayMessage;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }

    public void setDisplayMessage(String displayMessage) {
        this.displayMessage = displayMessage;
    }

    @Override
    public String toString() {
        return "ApiException{" +
                "code='" + code + '\'' +
                ", displayMessage='" + displayMessage + '\'' +
                '}';
    }
}
