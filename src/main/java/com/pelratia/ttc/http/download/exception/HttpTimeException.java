/*
 * Unchecked exception whose int constructor turns a result code into a message: NO_DATA (2) gives
 * "无数据", and any other code, such as 5, gives "error". The String constructor uses the given text
 * unchanged.
 */
package com.pelratia.ttc.http.download.exception;

/**
 * <p>描述：自定义异常</p>
 */

public class HttpTimeException extends RuntimeException {

    public static final int NO_DATA = 2;


    public HttpTimeException(int resultCode) {
        this(getApiExceptionMessage(resultCode));
    }


    public HttpTimeException(String detailMessage) {
        super(detailMessage);
    }

    private static String getApiExceptionMessage(int code) {
        String message;
        switch (code) {
            case NO_DATA:
                message = "无数据";
                break;
            default:
                message = "error";
                break;
        }
        return message;
    }
}
