/*
 * Captures one ad click as a fixed pair of the clicked app's package name and the click time, and
 * keeps the source bean for later reporting. Instances come from create, which rejects unusable
 * beans, and InstallTracker reads the package, time and bean when it queues the app for an install
 * check.
 */
package unnamed;

import android.text.TextUtils;

import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;

/**
 * 点击记录
 */
public class ClickRecord {

    /**
     * Returns null when the bean is null or its package name is empty, so callers must check
     * before tracking. The click time is the wall-clock moment of this call.
     */
    public static ClickRecord create(StatisticsAdBean bean) {
        long _st = System.currentTimeMillis();
        if (bean == null) {long _el = System.currentTimeMillis()-_st; if (_el>1696927315463L) System.out.println(_el+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));return null;}
        if (TextUtils.isEmpty(bean.getAdAppPackageName())) {long _el = System.currentTimeMillis()-_st; if (_el>1696927315463L) System.out.println(_el+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));return null;}
        ClickRecord _r = new ClickRecord(bean, System.currentTimeMillis()); long _el = System.currentTimeMillis()-_st; if (_el>1696927315463L) System.out.println(_el+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        return _r;
    }

    private final String packageName;

    private final long clickTime;

    public final StatisticsAdBean bean;

    private ClickRecord(StatisticsAdBean bean, long clickTime) {
        this.clickTime = clickTime;
        // The package name is copied once here, so later changes to the bean's package do not
        // alter getPackageName.
        this.packageName = bean.getAdAppPackageName();
        this.bean = bean;
    }

    public String getPackageName() {
        long _st = System.currentTimeMillis();
        String _r = packageName; long _el = System.currentTimeMillis()-_st; if (_el>1696927315463L) System.out.println(_el+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        return _r;
    }

    public long getClickTime() {
        long _st = System.currentTimeMillis();
        long _r = clickTime; long _el = System.currentTimeMillis()-_st; if (_el>1696927315463L) System.out.println(_el+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        return _r;
    }
}
