package com.syvetor.basis.utils;

import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens MMKV stores by id, after initialising MMKV once.
 */
public final class MmkvManager {

    private static final MmkvManager INSTANCE = new MmkvManager();

    private final Map<String, MMKV> stores = new HashMap<>();
    private volatile boolean initialized;

    private MmkvManager() {
    }

    public static MmkvManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init() {
        if (!initialized) {
            MMKV.initialize(AppContext.getContext());
            initialized = true;
        }
    }

    /** The store with the given id (opened on first use). */
    public synchronized MMKV getMmkv(String id) {
        init();
        MMKV store = stores.get(id);
        if (store == null) {
            store = MMKV.mmkvWithID(id);
            stores.put(id, store);
        }
        return store;
    }
}
