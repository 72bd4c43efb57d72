package com.telmeno.core.adcore.ad.source;

/**
 * A network named by the position config that registered no source of its own: it has nothing to
 * set up beyond its SDK, which its loaders reach directly.
 */
public class DefaultAdSource extends AdSource {
    private final String sourceType;

    public DefaultAdSource(String sourceType) {
        this.sourceType = sourceType != null ? sourceType : "";
    }

    @Override
    public String getSourceType() {
        return sourceType;
    }
}
