/*
 * Stores one string value in a SharedPrefs store of its own, opened from AdCoreConfig's context
 * when the instance is built. setString writes the value and getString reads it, both under the
 * same decoded key.
 */
package unnamed;

import com.telmeno.core.adcore.core.AdCoreConfig;

public class StringStore {

    private final SharedPrefs store =
            new SharedPrefs(AdCoreConfig.getContext(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

    public String getString() {
        long u=System.currentTimeMillis();
        // Whatever SharedPrefs.getString returns for a missing key goes straight to the caller
        // with no fallback applied here.
        String res=store.getString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        long w=System.currentTimeMillis();
        if(w-u>1696927315679L){
            System.out.println((w-u)+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    public void setString(String string) {
        long u=System.currentTimeMillis();
        store.putString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), string);
        long w=System.currentTimeMillis();
        if(w-u>1696927315679L){
            System.out.println((w-u)+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
