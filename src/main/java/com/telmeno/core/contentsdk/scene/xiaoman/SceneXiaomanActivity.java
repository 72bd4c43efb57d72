/*
 * Hosts a Xiaoman content fragment inside an activity with a common action bar. onCreate picks the
 * fragment from the launching intent. If the scene id extra is present, the id goes to
 * XiaomanSceneEntry; otherwise a serializable extra is copied into a new SceneXiaomanFragment's
 * arguments. The activity registers itself as the fragment's ExtraFunction, so the fragment can
 * set the title and close the screen. Back presses reach the fragment first, and onDestroy
 * releases the fragment before the activity's own teardown.
 */
package com.telmeno.core.contentsdk.scene.xiaoman;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.base.views.base.BaseActivity;
import com.telmeno.core.contentsdk.R;
import com.telmeno.core.contentsdk.base.scene.xiaoman.ExtraFunction;
import com.telmeno.core.contentsdk.base.scene.xiaoman.XiaomanFragment;
import com.telmeno.core.widget.CommonActionBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.Serializable;

public final class SceneXiaomanActivity extends BaseActivity implements ExtraFunction {
    /**
     * Chosen in onCreate. It stays null when the intent carries neither expected extra, and each
     * later use checks for that.
     */
    private XiaomanFragment mFunction;
    /**
     * Looked up in onCreate from the inflated layout; onReceivedTitle checks it for null before
     * use.
     */
    private CommonActionBar mActionBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        long startTime = System.currentTimeMillis();
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById, otherwise the lookup returns null and the
        // listener call below throws.
        setContentView(R.layout.content_sdk_activity_xiaoman);

        mActionBar = (CommonActionBar) findViewById(R.id.content_sdk_xiaoman_layout_actionbar);
        mActionBar.setBackButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                long startTime = System.currentTimeMillis();
                // Sends the toolbar back button through the same onBackPressed logic, so the
                // fragment gets the first chance to handle it.
                onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1696927316055L) {
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        Intent intent = getIntent();
        // The scene id extra takes precedence, and the serializable branch is tried only when it
        // is absent.
        if (intent != null && intent.hasExtra(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            String sceneId = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // In this branch the fragment comes from the scene entry's createFragment rather than
            // being built here.
            mFunction = new XiaomanSceneEntry(sceneId).createFragment();
        } else if (intent != null && intent.hasExtra(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            Serializable info = intent.getSerializableExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
            SceneXiaomanFragment function = new SceneXiaomanFragment();
            Bundle bundle =  new Bundle();
            // The serializable value is put into the new fragment's argument bundle as it was read
            // from the intent.
            bundle.putSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}), info);
            function.setArguments(bundle);
            mFunction = function;
        }
        if (mFunction != null) {
            // Registered before the transaction, so the callback is in place by the time the
            // fragment is attached.
            mFunction.setExtraFunction(this);
            // commitAllowingStateLoss lets the replace run even after the activity state was
            // saved, at the risk of the change being lost on restore.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_sdk_scene_xiaoman_layout_content, mFunction.getNativeFragment())
                    .commitAllowingStateLoss();
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1696927316056L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onReceivedTitle(String title) {
        long startTime = System.currentTimeMillis();
        // A null or empty title is ignored and the current action bar title stays.
        if (mActionBar != null && !TextUtils.isEmpty(title) ) {
            mActionBar.setTitle(title);
        } else {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1696927316056L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        long endTime1 = System.currentTimeMillis();
        if (endTime1 - startTime > 1696927316056L) {
            System.out.println((endTime1 - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onFinishActivity() {
        long startTime = System.currentTimeMillis();
        // Lets the hosted fragment close the whole screen through the ExtraFunction callback.
        finish();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1696927316056L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onBackPressed() {
        long startTime = System.currentTimeMillis();
        // A true return from backPressed means the fragment consumed the event, and the activity
        // stays. With no fragment or a false return, the default back handling runs.
        if (mFunction == null || !mFunction.backPressed()) {
            super.onBackPressed();
        } else {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1696927316056L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        long endTime1 = System.currentTimeMillis();
        if (endTime1 - startTime > 1696927316056L) {
            System.out.println((endTime1 - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onDestroy() {
        long startTime = System.currentTimeMillis();
        if (mFunction != null) {
            // Releases the fragment wrapper before super.onDestroy runs the activity's own
            // teardown.
            mFunction.destroy();
        }
        super.onDestroy();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1696927316056L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
