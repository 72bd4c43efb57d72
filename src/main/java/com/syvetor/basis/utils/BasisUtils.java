package com.syvetor.basis.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

/**
 * The app's public filing (case) number shown at the foot of the home lists, and the report of a
 * tap on it.
 */
public final class BasisUtils {

    /** Gets the case number once it is known. */
    public interface CaseNumberObserver {
        void onCaseNumber(String caseNumber);
    }

    private static final String PREFS = "basis_utils";
    private static final String KEY_CASE_NUMBER = "case_number";
    private static final String EVENT_CASE_NUMBER_CLICK = "CaseNumberClick";

    private static final BasisUtils INSTANCE = new BasisUtils();

    private BasisUtils() {
    }

    public static BasisUtils instance() {
        return INSTANCE;
    }

    /** Hands the stored case number to the observer; nothing when none is stored. */
    public void observeCaseNumber(CaseNumberObserver observer) {
        Context context = AppContext.getContext();
        if (context == null || observer == null) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String caseNumber = prefs.getString(KEY_CASE_NUMBER, null);
        if (!TextUtils.isEmpty(caseNumber)) {
            observer.onCaseNumber(caseNumber);
        }
    }

    /** Sends the tap on the case number to the analytics. */
    public void reportCaseNumberClick() {
        SensorsDataAPI.sharedInstance().track(EVENT_CASE_NUMBER_CLICK);
    }
}
