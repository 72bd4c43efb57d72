/*
 * Decides whether an event is kept from upload, using the event name, a name list from
 * IModuleSceneAdService and two integer fields of the attributes. Events this filter does not
 * claim go to the next filter, and are kept when there is none.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.statistics.support.StatFilter;

import java.util.List;

import org.json.JSONObject;

/**
 * 按事件名、过滤名单和返回字段判断是否过滤上传，未命中时交给下一个过滤器。
 */
class UploadEventFilter implements StatFilter {

    private final StatFilter next;

    UploadEventFilter(StatFilter next) {
        this.next = next;
    }

    @Override
    public boolean shouldFilter(String name, JSONObject attrs) {
        long startMillis = System.currentTimeMillis();
        // Fetched on every call; a null or empty list matches no name.
        List<String> filterList = ServiceLocator.getService(IModuleSceneAdService.class).getFilterUploadEventList();
        // optInt gives 0 for a missing or non-numeric field, so a missing field also makes this
        // true.
        boolean shouldFilter = attrs.optInt(StringDecoder.decode(new byte[]{}, new byte[]{})) == 0;
        boolean isCommonFilterActivity = filterList != null && filterList.size() > 0 && filterList.contains(name);
        // True only for a listed name whose second field is not 200; a missing field reads as 0
        // and counts as failed.
        boolean isFailed = isCommonFilterActivity && (attrs.optInt(StringDecoder.decode(new byte[]{}, new byte[]{})) != 200);
        boolean isListCheckedEvent = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(name);
        boolean isCodeCheckedEvent = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(name);
        boolean isStatusCheckedEvent = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(name);

        // Names other than the three checked ones are filtered only when they are listed, and then
        // the next filter is not asked.
        if (!isCodeCheckedEvent && !isStatusCheckedEvent && !isListCheckedEvent) {
            if (isCommonFilterActivity) {
                long elapsed = System.currentTimeMillis() - startMillis;
                if (elapsed > 1696927316222L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        } else if ((isCodeCheckedEvent && shouldFilter) || (isStatusCheckedEvent && isFailed) || (isListCheckedEvent && isCommonFilterActivity)) {
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1696927316222L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        boolean filtered = next != null && next.shouldFilter(name, attrs);
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1696927316222L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return filtered;
    }
}
