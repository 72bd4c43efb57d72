package com.telmeno.core.base.utils;

import com.tencent.mmkv.MMKV;

public final class MmkvUtils {

    private MmkvUtils() {
    }

    /** The key-value store with the given id. */
    public static MMKV getMmkv(String id) {
        return MMKV.mmkvWithID(id);
    }
}
