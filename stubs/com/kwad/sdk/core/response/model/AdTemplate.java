/*
 * Stand-in for the Kuaishou ad SDK's ad template (com.kwad.sdk), which can't be had here.
 * The loaders read it out of an ad by reflection; the blank ads hold none. Only the field they read.
 */
package com.kwad.sdk.core.response.model;

import java.util.ArrayList;
import java.util.List;

public class AdTemplate {

    public List<AdInfo> adInfoList = new ArrayList<>();
}
