/*
 * Decides whether a Runnable is accepted by a filter whose class comes from the AdCoreConfig
 * parameters. The filter is created lazily through its no-arg constructor on the first call that
 * finds one configured, then cached in a static field and asked about each non-null Runnable. With
 * no filter, a null Runnable, or a failed instantiation, the answer is false.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;

public class RunnableFilterHolder {

    private static RunnableFilter<Runnable> filter;

    public static boolean accepts(Runnable r) {
        
        long currentTimeMillis = System.currentTimeMillis();
        if(r != null){
            // getParams is read twice, so both reads must return the same non-null parameters.
            if(filter == null && AdCoreConfig.getParams() != null && AdCoreConfig.getParams().getRunnableFilterClass() != null) {
                try {
                    // Any exception, including a ClassCastException from a class that is not a
                    // RunnableFilter, is swallowed and leaves filter null, so the next call tries
                    // again.
                    filter = (RunnableFilter<Runnable>) AdCoreConfig.getParams().getRunnableFilterClass().newInstance();
                } catch (Exception ignored) {
                }
            }
            if(filter != null) {
                boolean bResult = filter.test(r);
                
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1696927315597L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return bResult;
            }
        }
        
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315597L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
}
