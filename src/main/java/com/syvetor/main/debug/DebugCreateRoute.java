/*
 * Builds a debug panel page titled "Route" with one editable row. Entering a route path there
 * opens it through ARouter from the given activity.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemEditFac;

/**
 * The debug panel's route page: a row that takes a route path and opens it through ARouter.
 */
public class DebugCreateRoute {

    public DebugModel getDebugModel(final Activity activity) {
        return DebugModel.newDebugModel(activity, "Route")
                .appendItem(new DebugModelItemEditFac().createItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEditAdapter() {
                    @Override
                    public String showTitle() {
                        return "Open a route";
                    }

                    @Override
                    public String defaultValue() {
                        return "";
                    }

                    @Override
                    public boolean onChangeValue(Context context, String value) {
                        // Empty input returns false and opens nothing; the row also starts empty.
                        if (TextUtils.isEmpty(value)) {
                            return false;
                        }
                        // Navigates with the activity captured when the model was built, not with
                        // the context passed in.
                        ARouter.getInstance().build(value).navigation(activity);
                        // Returns true once navigation has been started; ARouter's outcome is not
                        // checked.
                        return true;
                    }
                }));
    }
}
