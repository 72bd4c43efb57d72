/*
 * Stand-in for the Sigmob ad SDK's error (com.sigmob.windad), which can't be had here.
 * The stand-in's loads don't fail, so it makes none.
 */
package com.sigmob.windad;

public class WindAdError {

    private final int errorCode;
    private final String message;

    public WindAdError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return message;
    }
}
