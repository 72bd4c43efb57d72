/*
 * Declares user settings, initialised with the Application and refreshable later.
 */
package com.syvetor.basis.componentprovider.syh;

import android.app.Application;

/**
 * 用户设置。
 */
public interface ISettingsProvider {

    void init(Application application);

    void refresh();
}
