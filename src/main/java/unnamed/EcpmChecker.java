/*
 * Decides whether a reported video ad eCPM passes, using the stored record from
 * VideoAdRecordProvider. It first finds the first EcpmRange whose inclusive play-count bounds
 * contain the record's videoTimes, and passes if curEcpm is at least that range's ecpm. Failing
 * that, it averages the last recentTimes eCPMs kept in the record and scales the average by the
 * RecentRule percent and a decoded factor. It passes if curEcpm reaches that result. Without a
 * record, or when neither rule passes, it returns false, and logging runs only in debug builds.
 */
package unnamed;

import com.syvetor.basis.componentprovider.syh.VideoAdRecord;
import com.syvetor.basis.componentprovider.syh.VideoAdRecordProvider;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.List;

/**
 * 判断视频广告的ecpm是否符合要求
 */
public class EcpmChecker {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 判断ecpm是否符合要求
     *
     * @param ecpmRangeList 视频ecpm区间规则
     * @param beyondRule 超过设置比例的规则
     * @param curEcpm 当前上报的视频ecpm
     * @return 是否符合要求
     */
    public static boolean checkEcpm(List<EcpmRange> ecpmRangeList, RecentRule beyondRule, String curEcpm) {
        if (AppContextHolder.isDebug()) {
            LogUtils.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (ecpmRangeList != null) {
                LogUtils.log(TAG, ecpmRangeList.toString());
            }
            if (beyondRule != null) {
                LogUtils.log(TAG, beyondRule.toString());
            }
            LogUtils.log(TAG, curEcpm);
        }

        // With no record neither rule can be checked, so the method goes straight to returning
        // false.
        VideoAdRecord info = VideoAdRecordProvider.getRecord();
        if (info != null) {
            LogUtils.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + info.toString());

            // 优先判断视频次数所在的ecpm区间,只取第一个匹配的区间
            if (ecpmRangeList != null) {
                long videoTimes = info.videoTimes;
                for (EcpmRange item : ecpmRangeList) {
                    // Both bounds are inclusive. With ranges 0..10 and 10..20, a count of 10 uses
                    // only the first range, because the loop stops at the first match.
                    if (item.startVideoTimes <= videoTimes && videoTimes <= item.endVideoTimes) {
                        if (AppContextHolder.isDebug()) {
                            LogUtils.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + item.toString());
                        }
                        // A null or non-numeric curEcpm or item.ecpm throws inside new BigDecimal
                        // and is swallowed here, so a malformed value simply counts as not passing
                        // this range.
                        try {
                            BigDecimal cur = new BigDecimal(curEcpm);
                            BigDecimal rec = new BigDecimal(item.ecpm);
                            if (cur.compareTo(rec) >= 0) {
                                if (AppContextHolder.isDebug()) {
                                    LogUtils.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                return true;
                            }
                        } catch (Exception e) {
                        }
                        // A matched range that did not pass stops the search. Later ranges are
                        // never tried, and control moves on to the recent-average rule.
                        break;
                    }
                }
            }
            if (AppContextHolder.isDebug()) {
                LogUtils.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // 判断超过范围内比例值的规则
            if (beyondRule != null) {
                String recentEcpms = info.recentEcpms;
                if (recentEcpms != null) {
                    String[] ecpmArray = recentEcpms.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    List<String> ecpmList = Arrays.asList(ecpmArray);
                    int allowSize = beyondRule.recentTimes;
                    if (AppContextHolder.isDebug()) {
                        LogUtils.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmList.size());
                    }
                    // If fewer values are stored than recentTimes, the rule is skipped. With
                    // recentTimes 3, a record holding two values cannot pass this way.
                    if (ecpmList.size() >= allowSize) {
                        if (AppContextHolder.isDebug()) {
                            LogUtils.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        BigDecimal ecpmSum = new BigDecimal(0);
                        int ecpmSize = ecpmList.size();
                        // Keeps only the newest allowSize entries by taking the tail of the split
                        // list: values 10, 20, 30, 40 with recentTimes 2 leave 30 and 40.
                        if (ecpmSize > allowSize) {
                            ecpmList = ecpmList.subList(ecpmSize - allowSize, ecpmList.size());
                        }
                        for (String item : ecpmList) {
                            BigDecimal value = new BigDecimal(item);
                            ecpmSum = ecpmSum.add(value);
                        }
                        try {
                            // divide keeps the scale of the sum and rounds HALF_UP, so 10 and 25
                            // give a sum of 35 and an average of 18 rather than 17.5. If
                            // recentTimes is 0, the tail is empty and division by zero throws
                            // ArithmeticException. The catch swallows that, and the method returns
                            // false.
                            BigDecimal ecpmTotal = ecpmSum.divide(new BigDecimal(ecpmList.size()), RoundingMode.HALF_UP).multiply(new BigDecimal(beyondRule.beyondPercent).multiply(new BigDecimal(StringDecoder.decode(new byte[]{}, new byte[]{}))));
                            if (AppContextHolder.isDebug()) {
                                LogUtils.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmTotal.toString());
                            }
                            BigDecimal cur = new BigDecimal(curEcpm);
                            if (cur.compareTo(ecpmTotal) >= 0) {
                                if (AppContextHolder.isDebug()) {
                                    LogUtils.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                return true;
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
        if (AppContextHolder.isDebug()) {
            LogUtils.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
}
