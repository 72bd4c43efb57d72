/*
 * Stand-in for the CSJ drama SDK's drama record (com.bytedance.sdk.dp), which can't be had here (see DPSdk):
 * the fields DramaService reads. A drama the SDK makes up for an id holds that id and blank fields.
 */
package com.bytedance.sdk.dp;

public final class DPDrama {

    public final long id;
    public String title = "";
    public String coverImage = "";
    public int status;
    public int total;
    public String type = "";
    public String desc = "";

    public DPDrama(long id) {
        this.id = id;
    }
}
