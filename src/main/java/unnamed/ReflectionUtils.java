/*
 * Reads one field value by reflection. It searches only the fields declared directly on clss, not
 * inherited ones, and forces access so private fields can be read.
 */
package unnamed;

import java.lang.reflect.Field;

import com.syvetor.vipgift.StringDecoder;

/**
 * 反射工具类
 *
 */
public class ReflectionUtils {

    public static Object getFieldValue(Object host, Class<?> clss,
            String fieldName) {
        long startTime = System.currentTimeMillis();
        // Returns null for a null class, a missing or unreadable field, or a field that holds
        // null, so callers cannot tell these cases apart. host may be null only for static fields.
        if (clss == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1696927315868L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {},
                        new byte[] {}));
            }
            return null;
        }
        Object result;
        try {
            final Field field = clss.getDeclaredField(fieldName);
            field.setAccessible(true);
            result = field.get(host);
        } catch (Throwable e) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1696927315868L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {},
                        new byte[] {}));
            }
            return null;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315868L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {},
                    new byte[] {}));
        }
        return result;
    }
}
