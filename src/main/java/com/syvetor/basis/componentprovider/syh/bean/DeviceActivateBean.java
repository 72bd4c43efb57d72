/*
 * Mutable bean for a device activation reply, returned by IDeviceProvider.getDeviceActivateBean: a
 * numeric code, the device's oaid and a raw data string.
 */
package com.syvetor.basis.componentprovider.syh.bean;

/**
 * 设备激活结果。
 */
public class DeviceActivateBean {

    /**
     * Primitive int, so it reads 0 until setCode is called.
     */
    private int code;
    private String oaid;
    private String data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getOaid() {
        return oaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
