package com.syvetor.basis.utils;

import com.tencent.mmkv.MMKV;

/**
 * Opens MMKV stores by id, after initialising MMKV once.
 */
public final class MmkvManager {

    private static final MmkvManager INSTANCE = new MmkvManager();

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

    /** The store with the given id. */
    public synchronized MMKV getMmkv(String id) {
        init();
        return MMKV.mmkvWithID(id);
    }
}
