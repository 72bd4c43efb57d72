/*
 * Supplies a module code and a module name through the CodeProvider methods, on top of BaseModule.
 * Each method times its own work and prints the elapsed milliseconds with a decoded suffix only
 * when they exceed a fixed threshold; otherwise it just returns its value.
 */
package com.telmeno.core.contentsdk.base;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.module.BaseModule;
import com.telmeno.core.contentsdk.base.module.CodeProvider;

public final class ContentBaseModule extends BaseModule implements CodeProvider {
    @Override
    public int getCode() {
        long startMillis = System.currentTimeMillis();
        int code;
        // The code is a fixed literal, so every call returns 2232 whatever the module's state.
        code = 2232;
        long timeUsed = System.currentTimeMillis() - startMillis;
        if (timeUsed > 1696927322001L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return code;
    }

    @Override
    public String codeName() {
        long startMillis = System.currentTimeMillis();
        String name;
        name = StringDecoder.decode(new byte[]{}, new byte[]{});
        long timeUsed = System.currentTimeMillis() - startMillis;
        if (timeUsed > 1696927322001L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return name;
    }
}
