/*
 * Plain holder of the user id, current IP and current city, each null until its setter is called.
 * Being Serializable, it can be written by Java serialization, for example into a Bundle.
 */
package com.telmeno.core.base.beans.wx;

import java.io.Serializable;

/**
 * The signed-in user as the user server describes it.
 */
public class WxUserLoginResult implements Serializable {

    private String userId;
    private String currentIp;
    private String currentCity;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCurrentIp() {
        return currentIp;
    }

    public void setCurrentIp(String currentIp) {
        this.currentIp = currentIp;
    }

    public String getCurrentCity() {
        return currentCity;
    }

    public void setCurrentCity(String currentCity) {
        this.currentCity = currentCity;
    }
}
