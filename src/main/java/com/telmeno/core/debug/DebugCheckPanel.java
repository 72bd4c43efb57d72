/*
 * Builds a four-entry debug page from the current check results and hands it to the shared debug
 * tools manager for display. The constructor passes the activity to the CheckManager singleton's
 * init, so init runs before show reads that manager's info and status items. show creates four
 * copyable entries through DebugModelItemCopyFac. Each entry supplies a title and a text value
 * that is built whenever its defaultValue callback is called: the joined info items, the SDK
 * version name, and the status items split by whether their status equals Integer.MIN_VALUE. The
 * entries are appended in that order to one DebugModel, which is added to the manager before show
 * is called on it.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.debug.check.CheckItem;
import com.telmeno.core.debug.check.CheckManager;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemCopyFac;
import com.telmeno.core.standard.SdkInfo;

class DebugCheckPanel {
    /**
     * Shared CheckManager instance read by every value callback below, so an entry shows whatever
     * items the manager holds when its value is requested rather than when the entry was created.
     */
    private final CheckManager checker = CheckManager.getInstance();

    /**
     * Calls init on the shared instance, so building another panel calls init again on the same
     * object with the newer activity.
     */
    public DebugCheckPanel(Activity activity) {
        checker.init(activity);
    }


    /**
     * Builds the four entries, groups them under one titled DebugModel created on the application
     * context from Utils.getApp(), and displays it through DebugToolsManager.
     */
    void show() {
        long currentTimeMillis = System.currentTimeMillis();
        // First entry: every info item, one per line.
        DebugModelItem item1 = new DebugModelItemCopyFac()
                .create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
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
                        StringBuilder sb = new StringBuilder();
                        // Each item becomes its own line. When the title is null or empty
                        // (TextUtils.isEmpty treats both alike), only the content is written;
                        // otherwise the line is the title, a decoded separator, then the content.
                        // For items (null title, content A) and (title T, content B) the builder
                        // holds newline A newline T separator B.
                        for (CheckItem item : checker.getInfoItems()) {
                            if (TextUtils.isEmpty(item.title)) {
                                sb.append('\n');
                                sb.append(item.content);
                            } else {
                                sb.append('\n');
                                sb.append(item.title).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(item.content);
                            }
                        }
                        // trim drops the newline written before the first item, along with any
                        // whitespace at the outer ends of the contents; an empty item list yields
                        // an empty string.
                        String value = sb.toString().trim();
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1696927315642L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return value;

                    }
                });
        // Second entry: the value is the version name reported by SdkInfo, passed through
        // unchanged.
        DebugModelItem item2 = new DebugModelItemCopyFac()
                .create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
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
                        String value = SdkInfo.getVersionName();
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1696927315642L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return value;

                    }
                });
        // Third entry: only status items whose status is exactly Integer.MIN_VALUE, formatted the
        // same way as the info items.
        DebugModelItem item3 = new DebugModelItemCopyFac()
                .create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    @Override
                    public String showTitle() {
                        long currentTimeMillis = System.currentTimeMillis();
                        String title = StringDecoder.decode(new byte[]{}, new byte[]{});
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1696927315643L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return title;
                    }

                    @Override
                    public String defaultValue() {
                        long currentTimeMillis = System.currentTimeMillis();
                        StringBuilder sb = new StringBuilder();
                        for (CheckItem item : checker.getStatusItems()) {
                            // This entry and the fourth use the same comparison with opposite
                            // outcomes, so each status item in a given list goes into exactly one
                            // of the two entries.
                            if (item.status == Integer.MIN_VALUE) {
                                if (TextUtils.isEmpty(item.title)) {
                                    sb.append('\n');
                                    sb.append(item.content);
                                } else {
                                    sb.append('\n');
                                    sb.append(item.title).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(item.content);
                                }
                            }
                        }
                        String value = sb.toString().trim();
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1696927315643L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return value;

                    }
                });
        // Fourth entry: the remaining status items, meaning any status other than
        // Integer.MIN_VALUE, including zero and other negative values.
        DebugModelItem item4 = new DebugModelItemCopyFac()
                .create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    @Override
                    public String showTitle() {
                        long currentTimeMillis = System.currentTimeMillis();
                        String title = StringDecoder.decode(new byte[]{}, new byte[]{});
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1696927315643L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return title;
                    }

                    @Override
                    public String defaultValue() {
                        long currentTimeMillis = System.currentTimeMillis();
                        StringBuilder sb = new StringBuilder();
                        // The status list is fetched separately here rather than shared with the
                        // third entry, so the two entries each read the manager when their own
                        // value is requested.
                        for (CheckItem item : checker.getStatusItems()) {
                            if (item.status != Integer.MIN_VALUE) {
                                if (TextUtils.isEmpty(item.title)) {
                                    sb.append('\n');
                                    sb.append(item.content);
                                } else {
                                    sb.append('\n');
                                    sb.append(item.title).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(item.content);
                                }
                            }
                        }
                        String value = sb.toString().trim();
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1696927315643L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return value;

                    }
                });

        // The chained appendItem calls fix the order of the four entries in the model; each call
        // returns the model, which is what ends up in the variable.
        DebugModel model = DebugModel.newDebugModel(Utils.getApp(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appendItem(item1)
                .appendItem(item2)
                .appendItem(item3)
                .appendItem(item4);
        // The model is registered with the application-wide manager, and show is called on the
        // object that addModel returns.
        com.telmeno.core.debugtools.DebugToolsManager.getInstance(Utils.getApp())
                .addModel(model)
                .show();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315643L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
