/*
 * Decides whether the current user qualifies for a sign-in reward by combining a stored sign-in
 * streak with a per-user pair of rule values. checkSignIn reads the streak state and a JSON rule
 * table from SharedPrefs. It picks the rule row whose lastLetter matches the final character of
 * the user id, and when isFirst is true it updates and commits the streak before evaluating it.
 * canReward then turns the two rule values, each 0, 1 or 2, into conditions on firstDay and
 * consecutiveDays. A missing stored value, an unmatched row or an exception makes checkSignIn
 * return false.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.syvetor.basis.net.NetIdentity;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.basis.utils.SharedPrefs;
import com.syvetor.basis.utils.date.DateUtils;
import com.syvetor.vipgift.StringDecoder;

import java.util.Date;
import java.util.List;

/**
 * 签到连续天数统计和规则判定
 */
public class SignInStreakChecker {
    /**
     * Decoded once when the class is initialised, whereas the methods below decode their
     * preference keys and log text on every call.
     */
    public static final String key = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Returns true only when every stored value is present and canReward accepts the resulting
     * state; with isFirst false it evaluates the stored streak without writing anything.
     */
    public static boolean checkSignIn(boolean isFirst){
        SharedPrefs sharedPrefs = SharedPrefs.getInstance(AppContext.getContext());
        // The -1 and empty-string defaults mark a value that was never stored, and the check below
        // turns any of them into false.
        int firstDay = sharedPrefs.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
        int consecutiveDays = sharedPrefs.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
        String lastSignInDate = sharedPrefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        String letterDate = sharedPrefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) +firstDay+ StringDecoder.decode(new byte[]{}, new byte[]{})+consecutiveDays + StringDecoder.decode(new byte[]{}, new byte[]{})+lastSignInDate);
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) +letterDate);
        if (TextUtils.isEmpty(lastSignInDate) || firstDay == -1 || consecutiveDays == -1 || TextUtils.isEmpty(letterDate)) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        try {
            // letterDate holds a JSON array of LetterRecord rows; malformed text throws and is
            // caught at the end, which returns false.
            List<LetterRecord> letterRecordLst = JSON.parseArray(letterDate, LetterRecord.class);
            if (letterRecordLst == null) {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
            String userId = NetIdentity.getUserId(AppContext.getContext());
            if (TextUtils.isEmpty(userId)) {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
            // The user id is known to be non-empty here, so taking its last character is safe from
            // index errors; that character selects the rule row.
            String lastLetter = userId.substring(userId.length() - 1);
            Integer firstRewardType = null;
            Integer secondRewardType = null;
            // Only the first matching row is used, so later rows with the same lastLetter never
            // take effect.
            for (LetterRecord letterRecord : letterRecordLst) {
                if (lastLetter.equals(letterRecord.lastLetter)) {
                    firstRewardType = letterRecord.firstDay;
                    secondRewardType = letterRecord.firstTime;
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + letterRecord.lastLetter + StringDecoder.decode(new byte[]{}, new byte[]{}) + firstRewardType + StringDecoder.decode(new byte[]{}, new byte[]{}) + secondRewardType);
                    break;
                }
            }
            // No matching row, or a matching row lacking either field, means no rule applies.
            if (firstRewardType == null || secondRewardType == null) {
                return false;
            }
            Date todayDate = new Date();
            final String todayStr = DateUtils.format(todayDate);
            final int lastSignInInterval = DateUtils.daysBetween(todayStr, lastSignInDate);
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})+todayStr + StringDecoder.decode(new byte[]{}, new byte[]{}) +lastSignInDate + StringDecoder.decode(new byte[]{}, new byte[]{}) +lastSignInInterval);
            // A result of -1 from DateUtils.daysBetween is treated as an unusable date and ends
            // the check.
            if (lastSignInInterval == -1) {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
            if (isFirst) {
                // The interval is shifted by one, so an interval of 0 gives day number 1. If the
                // stored firstDay already equals that number, the streak grows, for example from 3
                // to 4; otherwise firstDay is replaced and the streak restarts at 1.
                final int lastSignInDayNum = lastSignInInterval + 1;
                if (firstDay == lastSignInDayNum) {
                    consecutiveDays++;
                } else {
                    sharedPrefs.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), lastSignInDayNum);
                    firstDay = lastSignInDayNum;
                    consecutiveDays = 1;
                }

                // The streak count is written on both branches and committed, so the next call
                // reads the updated values.
                sharedPrefs.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), consecutiveDays);
                sharedPrefs.commit();
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) +consecutiveDays + StringDecoder.decode(new byte[]{}, new byte[]{}) + firstDay);
            }
            // When isFirst is true this uses the freshly updated firstDay and consecutiveDays;
            // otherwise it uses the stored ones unchanged.
            boolean isRule = canReward(firstRewardType, secondRewardType, firstDay, consecutiveDays);
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})+isRule);
            return isRule;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }

    }

    /**
     * firstRewardType 0 requires firstDay greater than 1, 1 requires firstDay equal to 1, and 2
     * accepts any firstDay. secondRewardType 0 requires consecutiveDays greater than 1, 1 requires
     * exactly 1, and 2 accepts any count. Both conditions must hold: types 1 and 0 with firstDay 1
     * and consecutiveDays 3 return true.
     */
    public static boolean canReward(int firstRewardType, int secondRewardType, int firstDay, int consecutiveDays) {
        if (firstRewardType == 0 && secondRewardType == 0) {
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return firstDay > 1 && consecutiveDays > 1;
        } else if (firstRewardType == 0 && secondRewardType == 1) {
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return firstDay > 1 && consecutiveDays == 1;
        } else if (firstRewardType == 0 && secondRewardType == 2) {
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return firstDay > 1;
        } else if (firstRewardType == 1 && secondRewardType == 0) {
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return firstDay == 1 && consecutiveDays > 1;
        } else if (firstRewardType == 1 && secondRewardType == 1) {
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return firstDay == 1 && consecutiveDays == 1;
        } else if (firstRewardType == 1 && secondRewardType == 2) {
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return firstDay == 1;
        } else if (firstRewardType == 2 && secondRewardType == 0) {
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return consecutiveDays > 1;
        } else if (firstRewardType == 2 && secondRewardType == 1) {
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return consecutiveDays == 1;
        } else if (firstRewardType == 2 && secondRewardType == 2) {
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Types 2 and 2 accept every state without looking at firstDay or consecutiveDays.
            return true;
        }
        // Any type value outside 0 to 2 falls through to false.
        return false;
    }
}
