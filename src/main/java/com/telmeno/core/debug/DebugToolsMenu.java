/*
 * Builds a debug panel of four items for trying out ad scenes by hand. Three editable items each
 * take the text a user enters: one opens a splash test screen, one opens a feed test dialog, and
 * one loads an ad through an AdWorker and shows it when it arrives. The fourth item offers the
 * loaded ad's info for copying. That copy item reads the shared adWorker field, so it has
 * something to show only after the ad item has run; the ad callbacks tell it to refresh.
 * showDebugPanel registers all four items as one model and displays it.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemCopyFac;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemEditFac;

import unnamed.AdListenerAdapter;
import unnamed.AppLogger;

/**
 * Holds the panel's items between construction and showDebugPanel. The ad item and the copy item
 * share state through adWorker, and the ad callbacks call back into the copy item.
 */
class DebugToolsMenu {
    /**
     * Assigned in the constructor but not read afterwards; the listeners use the constructor's
     * activity parameter instead.
     */
    private Activity hostActivity;
    private DebugModelItem splashTestItem;
    private DebugModelItem adTestItem;
    private DebugModelItem feedTestItem;
    /**
     * Null until the ad item's onChangeValue runs, then replaced by a new worker on each run. The
     * copy item treats null as having nothing to show.
     */
    private AdWorker adWorker;
    /**
     * Final, and assigned last in the constructor. The ad callbacks that use it can only run after
     * onChangeValue, which happens once the panel is built, so by then it is set.
     */
    private final DebugModelItemCopyFac.DebugModelItemCopy adInfoCopyItem;

    /**
     * Builds the four items in order. The copy item comes after the edit items, but the edit items
     * reach it only from callbacks that fire later.
     */
    DebugToolsMenu(Activity activity) {
        this.hostActivity = activity;
        // The edited string goes straight to SplashTestActivity.start.
        splashTestItem = new DebugModelItemEditFac().createItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEditAdapter() {

            public String showTitle() {
                long currentTimeMillis = System.currentTimeMillis();
                String title = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1696927315641L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return title;
            }

            
            public String defaultValue() {
                long currentTimeMillis = System.currentTimeMillis();
                String value = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1696927315641L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return value;
            }

            
            // Returns false if starting the screen throws; the exception is printed and not
            // rethrown. Otherwise returns true once the start call returns.
            public boolean onChangeValue(Context context, String str) {
                long currentTimeMillis = System.currentTimeMillis();
                try {
                    SplashTestActivity.start(context, str);
                } catch (Exception e) {
                    e.printStackTrace();
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1696927315641L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return false;
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1696927315641L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        });
        // Each change creates a fresh AdWorker for the entered scene, so the earlier worker is
        // dropped and the copy item then reports on the newest one.
        adTestItem = new DebugModelItemEditFac().createItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEditAdapter() {

            public String showTitle() {
                long currentTimeMillis = System.currentTimeMillis();
                String title = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1696927315641L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return title;
            }

            
            public String defaultValue() {
                long currentTimeMillis = System.currentTimeMillis();
                String value = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1696927315641L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return value;
            }

            
            // The entered text becomes the SceneAdRequest argument. Returns true as soon as load()
            // returns without throwing, before any ad result is known. The result arrives later
            // through the listener.
            public boolean onChangeValue(Context context, String str) {
                long currentTimeMillis = System.currentTimeMillis();
                try {
                    // Built with the application context from Utils.getApp(), not the context
                    // passed in. The null third argument is passed as is.
                    adWorker = new AdWorker(Utils.getApp(), new SceneAdRequest(str), null, new AdListenerAdapter() {
                        @Override
                        public void onAdLoaded() {
                            long currentTimeMillis = System.currentTimeMillis();
                            super.onAdLoaded();
                            // Shows on whatever activity is on top at callback time, which may not
                            // be the host activity.
                            adWorker.show(ActivityUtils.getTopActivity());
                            // Refreshes the copy item after show so that it re-reads getAdInfo
                            // from the loaded worker.
                            adInfoCopyItem.getUpdateListener().update();
                            long elapsed = System.currentTimeMillis() - currentTimeMillis;
                            if (elapsed > 1696927315641L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onAdShowFailed() {
                            long currentTimeMillis = System.currentTimeMillis();
                            super.onAdShowFailed();
                            Toast.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                            long elapsed = System.currentTimeMillis() - currentTimeMillis;
                            if (elapsed > 1696927315641L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onAdFailed(String errorMsg) {
                            long currentTimeMillis = System.currentTimeMillis();
                            super.onAdFailed(errorMsg);
                            Toast.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg, Toast.LENGTH_SHORT).show();
                            adInfoCopyItem.getUpdateListener().update();
                            long elapsed = System.currentTimeMillis() - currentTimeMillis;
                            if (elapsed > 1696927315641L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onStimulateFail(ErrorInfo errorInfo) {
                            long currentTimeMillis = System.currentTimeMillis();
                            super.onStimulateFail(errorInfo);
                            AppLogger.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + errorInfo.toString());
                            Toast.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorInfo.toString(), Toast.LENGTH_SHORT).show();
                            long elapsed = System.currentTimeMillis() - currentTimeMillis;
                            if (elapsed > 1696927315641L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    });
                    adWorker.load();
                } catch (Exception e) {
                    e.printStackTrace();
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1696927315641L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return false;
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1696927315641L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        });
        // Works like the splash item, but opens a dialog-style test activity.
        feedTestItem = new DebugModelItemEditFac().createItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEditAdapter() {

            public String showTitle() {
                long currentTimeMillis = System.currentTimeMillis();
                String title = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1696927315642L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return title;
            }

            
            public String defaultValue() {
                long currentTimeMillis = System.currentTimeMillis();
                String value = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1696927315642L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return value;
            }

            
            public boolean onChangeValue(Context context, String str) {
                long currentTimeMillis = System.currentTimeMillis();
                try {
                    // Passes the captured host activity rather than the context parameter, unlike
                    // the splash item. The return value follows the same true/false rule.
                    FeedTestDialogActivity.start(activity, str);
                } catch (Exception e) {
                    e.printStackTrace();
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1696927315642L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return false;
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1696927315642L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        });

        // The cast gives access to getUpdateListener, which the ad callbacks use to make this item
        // re-read defaultValue.
        adInfoCopyItem = (DebugModelItemCopyFac.DebugModelItemCopy) new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String showTitle() {
                long currentTimeMillis = System.currentTimeMillis();
                String title = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1696927315642L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return title;
            }

            @Override
            public String defaultValue() {
                long currentTimeMillis = System.currentTimeMillis();
                // Nothing to copy until an ad has been requested
                if (adWorker != null) {
                    String adInfo = adWorker.getAdInfo();
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1696927315642L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return adInfo;
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1696927315642L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return "";
            }
        });
    }

    /**
     * Each call builds a new DebugModel holding the same four item instances in a fixed order
     * (splash, feed, ad, copy), adds it to the DebugToolsManager instance got with the application
     * context, and shows it. The items keep their state across calls, because they are created
     * once in the constructor.
     */
    public void showDebugPanel() {
        long currentTimeMillis = System.currentTimeMillis();
        com.telmeno.core.debugtools.DebugToolsManager.getInstance(Utils.getApp()).addModel(DebugModel.newDebugModel(Utils.getApp(), StringDecoder.decode(new byte[]{}, new byte[]{})).appendItem(splashTestItem).appendItem(feedTestItem).appendItem(adTestItem).appendItem(adInfoCopyItem)).show();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315642L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
