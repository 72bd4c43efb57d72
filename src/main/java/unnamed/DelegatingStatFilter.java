/*
 * Hands each filter decision to the wrapped next filter and returns its answer. When no next
 * filter was given it returns false, so the event is not filtered; the delegation is timed.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.statistics.support.StatFilter;

import org.json.JSONObject;

// 将过滤判断委托给下一个过滤器，没有下一个过滤器时不过滤
class DelegatingStatFilter implements StatFilter {

    private final StatFilter next;

    DelegatingStatFilter(StatFilter next) {
        this.next = next;
    }

    @Override
    public boolean shouldFilter(String name, JSONObject jsonObject) {
        long startMillis = System.currentTimeMillis();
        StatFilter delegate = this.next;
        // The null check short-circuits, so a missing next filter is never called and yields
        // false.
        boolean filtered = delegate != null && delegate.shouldFilter(name, jsonObject);
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1696927316222L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return filtered;
    }
}
