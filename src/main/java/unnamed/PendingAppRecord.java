/*
 * Holds one package awaiting install as stored in InstallTracker's persisted map: the package
 * name, the click time and the ad bean as a JSON string. Gson writes and reads it, with the
 * package and time under the JSON keys adAppPackageName and clickTime. isExpired decides when the
 * tracker gives up on the record.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * 等待安装的记录
 */
public class PendingAppRecord {

    @SerializedName("adAppPackageName")
    private String packageName;

    @SerializedName("clickTime")
    private long clickTime;

    /**
     * Stored as JSON text. InstallTracker parses it back into a bean only when it reports an
     * install, and a null value means the install is dropped without a report.
     */
    private String beanJson;

    public String getPackageName() {
        long _st = System.currentTimeMillis();
        String _r = packageName; long _el = System.currentTimeMillis()-_st; if (_el>1696927315462L) System.out.println(_el+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        return _r;
    }

    public void setPackageName(String packageName) {
        long _st = System.currentTimeMillis();
        this.packageName = packageName; long _el = System.currentTimeMillis()-_st; if (_el>1696927315462L) System.out.println(_el+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public long getClickTime() {
        long _st = System.currentTimeMillis();
        long _r = clickTime; long _el = System.currentTimeMillis()-_st; if (_el>1696927315462L) System.out.println(_el+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        return _r;
    }

    public void setClickTime(long clickTime) {
        long _st = System.currentTimeMillis();
        this.clickTime = clickTime; long _el = System.currentTimeMillis()-_st; if (_el>1696927315462L) System.out.println(_el+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public String getBeanJson() {
        long _st = System.currentTimeMillis();
        String _r = beanJson; long _el = System.currentTimeMillis()-_st; if (_el>1696927315462L) System.out.println(_el+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        return _r;
    }

    public void setBeanJson(String beanJson) {
        long _st = System.currentTimeMillis();
        this.beanJson = beanJson; long _el = System.currentTimeMillis()-_st; if (_el>1696927315462L) System.out.println(_el+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public boolean isExpired(){
        long _st = System.currentTimeMillis();
        // The window is 3 days, or 259,200,000 ms, which still fits in an int. A click at 1,000
        // expires once the clock reaches 259,201,000. A restored record missing clickTime has 0
        // and expires at its first check.
        boolean _r = System.currentTimeMillis() - clickTime >= 3 * 24 * 60 * 60 * 1000; long _el = System.currentTimeMillis()-_st; if (_el>1696927315462L) System.out.println(_el+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        return _r;
    }

    /**
     * Used by the tracker's debug log of the pending map. It shows the package and time but leaves
     * out the bean JSON.
     */
    @Override
    public String toString() {
        long _st = System.currentTimeMillis();
        String _r = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName + '\'' +
                com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + clickTime + '}'; long _el = System.currentTimeMillis()-_st; if (_el>1696927315462L) System.out.println(_el+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        return _r;
    }
}
