/*
 * Stand-in for the CSJ content SDK's video feed screen (com.bytedance.sdk.dp), which can't be had here.
 * The code only checks whether a started activity is one of the SDK's screens; nothing starts this one.
 */
package com.bytedance.sdk.dp.core.act;

import android.app.Activity;

public class DPDrawPlayActivity extends Activity {
}
