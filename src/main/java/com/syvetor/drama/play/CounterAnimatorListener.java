package com.syvetor.drama.play;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.text.TextUtils;
import android.widget.TextView;

import com.syvetor.drama.util.DecimalUtils;

/**
 * 数字滚动动画结束时，把计数文本定为最终值（原值 + 增加值），小数位数与原值保持一致。
 * Ends a count-up animation: the counter shows old + added, with as many decimals as the old value,
 * followed by the unit.
 */
public class CounterAnimatorListener extends AnimatorListenerAdapter {

    private final String oldNum;
    private final String updateNum;
    private final TextView countText;
    private final String unit;

    public CounterAnimatorListener(String oldNum, String updateNum, TextView countText, String unit) {
        this.oldNum = oldNum;
        this.updateNum = updateNum;
        this.countText = countText;
        this.unit = unit;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (countText == null || TextUtils.isEmpty(oldNum)) {
            return;
        }
        String nowValue = DecimalUtils.addFormatted(oldNum, updateNum);
        int digits = oldNum.length() - nowValue.length();
        if (digits > 0) {
            StringBuilder padded = new StringBuilder(nowValue);
            for (int i = 0; i < digits; i++) {
                padded.append('0');
            }
            nowValue = padded.toString();
        } else {
            nowValue = cutToDecimalsOf(oldNum, nowValue);
        }
        countText.setText(nowValue + unit);
    }

    /** Cuts a value to as many decimals as the old value has, keeping every integer digit (95 + 10 shows 105). */
    static String cutToDecimalsOf(String oldNum, String nowValue) {
        int dot = nowValue.indexOf('.');
        int oldDot = oldNum.indexOf('.');
        int width = (dot < 0 ? nowValue.length() : dot) + (oldDot < 0 ? 0 : oldNum.length() - oldDot);
        return nowValue.substring(0, Math.min(nowValue.length(), Math.max(oldNum.length(), width)));
    }
}
