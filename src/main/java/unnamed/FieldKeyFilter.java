/*
 * Limits fastjson serialization of one StatisticsBean subclass to the names declared in JSONField
 * annotations on that class. The constructor collects these names once. fastjson then calls apply
 * for each property to decide whether it is written. Null sources and objects of other classes
 * pass through unfiltered.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.PropertyPreFilter;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsBean;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

/**
 * Serializer filter that respects fields annotated with {@link JSONField}.
 */
public class FieldKeyFilter implements PropertyPreFilter {
    /**
     * Holds annotation name values, not Java field names, and fields without JSONField add
     * nothing. excludeKeys starts empty and can only be filled by callers through getExcludeKeys,
     * which returns the live set.
     */
    private final Set<String> includeKeys = new HashSet<>();
    private final Set<String> excludeKeys = new HashSet<>();
    private final Class<?> targetClass;

    public FieldKeyFilter(Class<? extends StatisticsBean> clazz) {
        targetClass = clazz;
        // getDeclaredFields covers only fields declared on clazz itself, so annotated fields of
        // superclasses add no names.
        Field[] fields = clazz.getDeclaredFields();
        for (Field field : fields) {
            JSONField annotation = field.getAnnotation(JSONField.class);
            if (annotation != null) {
                includeKeys.add(annotation.name());
            }
        }
    }

    public Class<?> getTargetClass() {
        long startTime = System.currentTimeMillis();
        Class<?> result = targetClass;
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1696927315520l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public Set<String> getIncludeKeys() {
        long startTime = System.currentTimeMillis();
        Set<String> result = includeKeys;
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1696927315521l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public Set<String> getExcludeKeys() {
        long startTime = System.currentTimeMillis();
        Set<String> result = excludeKeys;
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1696927315521l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public boolean apply(JSONSerializer serializer, Object source, String name) {
        long startTime = System.currentTimeMillis();
        if (source == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1696927315521l) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        // Nested objects whose type differs from the target class are written with all their
        // properties.
        if (targetClass != null && !targetClass.isInstance(source)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1696927315521l) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        // Exclusion wins over inclusion, so a name in both sets is dropped.
        if (excludeKeys.contains(name)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1696927315521l) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // An empty include set means the class had no annotated fields, and then every name not
        // excluded is kept; with includes {"a"}, "a" is kept and "b" is dropped.
        if (includeKeys.size() == 0 || includeKeys.contains(name)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1696927315521l) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1696927315521l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
}
