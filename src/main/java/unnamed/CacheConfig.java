/*
 * Holds a global enabled flag and the integer codes that policy checks return.
 */
package unnamed;

public class CacheConfig {
    public static final boolean enabled = true;
    
    public interface ResultCode {
        int PASS = 0;
        int WARN = 5;
        int LIMITED = 6;
        int BLOCKED = 7;
    }
}
