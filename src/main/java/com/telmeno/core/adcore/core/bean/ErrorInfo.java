/*
 * Carries the numeric code and message of a failed ad event; the no-argument constructor leaves
 * code 0 and message null.
 */
package com.telmeno.core.adcore.core.bean;

/**
 * Code and message of a failed ad event.
 */
public class ErrorInfo {
    private int code;
    private String message;

    public ErrorInfo() {
    }

    public ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        // For example, new ErrorInfo(-1, "no ad loaded") gives "-1:no ad loaded", and a null
        // message gives "-1:null".
        return code + ":" + message;
    }
}
