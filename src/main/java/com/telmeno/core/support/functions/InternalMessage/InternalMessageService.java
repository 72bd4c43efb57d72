/*
 * Exposes the internal message feature as an app component by handing each call to a single
 * InternalMessagePresenter created in init. init must run before hasNewMessage or
 * launchInternalMessage, because until then the presenter is null. Since the presenter lives as
 * long as this service, its per-day cache is shared by every caller of the service.
 */
package com.telmeno.core.support.functions.InternalMessage;

import android.app.Application;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.services.IInternalMessageService;
import com.telmeno.core.base.services.function.common.CallBackListener;

import unnamed.BaseAppComponent;

public class InternalMessageService extends BaseAppComponent implements IInternalMessageService {

    private InternalMessagePresenter internalMessagePresenter;

    @Override
    public void init(Application application) {
        long t1 = System.currentTimeMillis();
        // The base component is initialised before the presenter is created.
        super.init(application);
        internalMessagePresenter = new InternalMessagePresenter();
        long t2 = System.currentTimeMillis() - t1;
        if (t2 > 1696927315792L) {
            System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void hasNewMessage(CallBackListener<Boolean> callBackListener) {
        long t1 = System.currentTimeMillis();
        // There is no null check, so a call made before init throws a NullPointerException.
        internalMessagePresenter.hasNewMessage(callBackListener);
        long t2 = System.currentTimeMillis() - t1;
        if (t2 > 1696927315792L) {
            System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void launchInternalMessage(Context context) {
        long t1 = System.currentTimeMillis();
        internalMessagePresenter.launchInternalMessage(context);
        long t2 = System.currentTimeMillis() - t1;
        if (t2 > 1696927315792L) {
            System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
