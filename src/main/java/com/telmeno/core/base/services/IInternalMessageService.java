/*
 * Defines a message service contract that combines AppComponent with InternalMessage and shares a
 * TAG constant, plus a nested fallback implementation. DefaultInternalMessage logs a warning when
 * it is constructed, reports through the callback that there is no new message, and starts nothing
 * when asked to launch.
 */
package com.telmeno.core.base.services;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.services.function.InternalMessage;
import com.telmeno.core.base.services.function.common.CallBackListener;

import unnamed.AppComponent;
import unnamed.AppLogger;

public interface IInternalMessageService extends AppComponent, InternalMessage {

    /**
     * Interface fields are implicitly public static final, so every implementer shares this tag.
     */
    String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 默认实现
     */
    final class DefaultInternalMessage implements InternalMessage {

        private static final String label = StringDecoder.decode(new byte[]{}, new byte[]{});

        /**
         * The warning is logged each time an instance is created.
         */
        public DefaultInternalMessage() {
            AppLogger.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        @Override
        public void hasNewMessage(CallBackListener<Boolean> hasMessage) {
            long tracerStartTime = System.currentTimeMillis();

            // A null listener is ignored; otherwise onSuccess(false) is called synchronously on
            // the caller's thread.
            if (hasMessage != null) {
                hasMessage.onSuccess(false);
            }
            {
                long tracerDuration = System.currentTimeMillis() - tracerStartTime;
                if (tracerDuration > 1696927316279L) {
                    System.out.println(tracerDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

        }
        
        @Override
        public void launchInternalMessage(Context context) {
            // Nothing is launched here; the body only measures its own run time.
            long tracerStartTime = System.currentTimeMillis();


            {
                long tracerDuration = System.currentTimeMillis() - tracerStartTime;
                if (tracerDuration > 1696927316279L) {
                    System.out.println(tracerDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

        }
    }
}
