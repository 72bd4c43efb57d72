package com.telmeno.core.adcore.core;

import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.source.DefaultAdSource;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The ad networks the core knows, by source type name.
 */
public final class AdSourceManager {
    private static final AdSourceManager INSTANCE = new AdSourceManager();

    private final Map<String, AdSource> sources = new LinkedHashMap<>();

    private AdSourceManager() {
    }

    public static AdSourceManager getInstance() {
        return INSTANCE;
    }

    /**
     * Registers a network's source under its source type name (replacing one of the same name).
     */
    public synchronized void addAdSource(AdSource source) {
        if (source != null) {
            sources.put(source.getSourceType(), source);
        }
    }

    /**
     * The source registered under {@code sourceType}; a network the config names but that registered
     * nothing gets a {@link DefaultAdSource}.
     */
    public synchronized AdSource getAdSource(String sourceType) {
        String key = sourceType != null ? sourceType : "";
        AdSource source = sources.get(key);
        if (source == null) {
            source = new DefaultAdSource(key);
            sources.put(key, source);
        }
        return source;
    }

    public synchronized List<String> getAdSourceNames() {
        return new ArrayList<>(sources.keySet());
    }
}
