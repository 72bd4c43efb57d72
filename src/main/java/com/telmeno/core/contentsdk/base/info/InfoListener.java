package com.telmeno.core.contentsdk.base.info;

import com.telmeno.core.contentsdk.base.ContentLoadListener;

import java.util.List;

/**
 * Result of loading a news feed: the provider of its pages and the channel ids.
 */
public interface InfoListener extends ContentLoadListener {

    void onLoaded(ContentInfoProvider provider, List<String> channels);
}
