package com.telmeno.core.contentsdk.base.model;

import java.io.Serializable;

/**
 * The keys of one content platform (one platform and platform type), fetched from the content
 * server by ContentNetworkController and kept by ContentPlatformKeyStore.
 */
public class ContentPlatformKey implements Serializable {
    public String platform;
    public String platformType;
    public String appId;
    public String appKey;
    public String appPartner;
    public String appWebKey;
    public String appSecureKey;
}
