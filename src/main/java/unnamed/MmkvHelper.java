/*
 * Passes the mmap ID to MmkvUtils and returns the MMKV instance it yields, with no extra handling
 * of either the ID or the result.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.utils.MmkvUtils;
import com.tencent.mmkv.MMKV;

public class MmkvHelper {
    public static MMKV getMmkv(String mmapId) {
        long startTime = System.currentTimeMillis();
        MMKV mmkv = MmkvUtils.getMmkv(mmapId);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315607L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mmkv;
    }
}
