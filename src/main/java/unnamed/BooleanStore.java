/*
 * Keeps a single boolean in a SharedPrefs store named by a decoded string. getFlag reads it and
 * setFlag writes it, both under one decoded key, and each instance opens its own store from
 * AdCoreConfig's context when it is constructed.
 */
package unnamed;

import com.telmeno.core.adcore.core.AdCoreConfig;

public class BooleanStore {

    private final SharedPrefs store =
            new SharedPrefs(AdCoreConfig.getContext(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

    public boolean getFlag() {
        long u=System.currentTimeMillis();
        // true is passed to getBoolean as its fallback argument.
        boolean res=store.getBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        long w=System.currentTimeMillis();
        if(w-u>1696927315679L){
            System.out.println((w-u)+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    public void setFlag(boolean flag) {
        long u=System.currentTimeMillis();
        store.putBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), flag);
        long w=System.currentTimeMillis();
        if(w-u>1696927315679L){
            System.out.println((w-u)+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
