/*
 * Builds a debug panel of four entries for the ad component, each reaching the ad provider held by
 * the shared ComponentProvider singleton. Two entries request an ad: one uses a fixed slot id, the
 * other a slot id typed into an edit field. Both fill an AdRequestBuilder, create an AdLoader from
 * it, register a callback that shows the ad once it has loaded, and only then call load. A third
 * entry resets the ad provider, and a fourth finds a class and method by reflection, asks it for
 * an Intent and starts that Intent.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.componentprovider.syh.AdLoadCallback;
import com.syvetor.basis.componentprovider.syh.AdLoader;
import com.syvetor.basis.componentprovider.syh.bean.AdRequestBuilder;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.ToastHelper;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemButtonFac;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemEditFac;

import java.lang.reflect.Method;

public class ComponentDebugMenu {


    /**
     * Every item captures the activity passed in here, so the model should not outlive that
     * activity; the Context given to each onClick is used only where stated below.
     */
    public DebugModel createDebugModel(final Activity activity) {
        DebugModelItem loadAd = new DebugModelItemButtonFac().createItem(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public void onClick(Context context) {
                AdRequestBuilder builder = new AdRequestBuilder();//构造AdRequest
                builder.setContext(activity);
                builder.setSlotId(StringDecoder.decode(new byte[]{}, new byte[]{}));

                // The builder must already hold its context and slot id, because the loader is
                // created from it before any callback exists.
                AdLoader adLoader = ComponentProvider.getInstance().getAdProvider().createAdLoader(builder);
                // Both ad entries set the callback before calling load(), so a listener is in
                // place when the load result is reported; the ad is shown on the captured
                // activity, not on the click context.
                adLoader.setCallback(new AdLoadCallback() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        adLoader.show(activity);
                    }
                });

                adLoader.load();
            }
        });

        DebugModelItem loadAdISetting = DebugModelItemEditFac.createJumpTestItem(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public String defaultValue() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public boolean onChangeValue(Context context, String value) {
                if (TextUtils.isEmpty(value)) {
                    ToastHelper.makeText(AppContext.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                    return false;
                }
                // This local activity shadows the captured one, so the request and display use the
                // activity that hosts the edit field.
                final Activity activity = ActivityUtils.getActivityByContext(context);

                AdRequestBuilder builder = new AdRequestBuilder();//构造AdRequest
                builder.setContext(activity);
                builder.setSlotId(value);

                AdLoader adLoader = ComponentProvider.getInstance().getAdProvider().createAdLoader(builder);
                // This toast fires as the request is prepared; a second toast fires in onAdLoaded
                // just before show.
                ToastHelper.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();

                adLoader.setCallback(new AdLoadCallback() {

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        ToastHelper.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                        adLoader.show(activity);
                    }


                    @Override
                    public void onAdFailed(String err) {
                        super.onAdFailed(err);
                        ToastHelper.makeText(AppContext.getApplication(), err, Toast.LENGTH_SHORT).show();
                    }
                });

                adLoader.load();
                return true;
            }
        });

        DebugModelItem cleanAdCache = new DebugModelItemButtonFac().createItem(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public void onClick(Context context) {
                // Reset uses the activity captured by createDebugModel rather than the click
                // context.
                ComponentProvider.getInstance().getAdProvider().reset(activity);
            }
        });

        DebugModelItem startTest = new DebugModelItemButtonFac().createItem(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public void onClick(Context context) {
                // The method must be public, take one Context and return an Intent; passing cls as
                // the receiver to invoke works only for a static method, whose receiver is
                // ignored.
                try {
                    Class cls = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    Method method = cls.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.class);
                    Intent intent = (Intent) method.invoke(cls, context);
                    context.startActivity(intent);
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        });


        // The append order sets the on-screen order (edit field, fixed load, reflective launch,
        // reset), which differs from the order the items are built in.
        return DebugModel.newDebugModel(AppContext.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appendItem(loadAdISetting)
                .appendItem(loadAd)
                .appendItem(startTest)
                .appendItem(cleanAdCache);
    }
}
