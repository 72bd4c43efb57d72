package com.telmeno.core.support.functions.InternalMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.telmeno.core.base.services.IInternalMessageService;
import com.telmeno.core.base.services.ServiceLocator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A6: the start registers the internal-message service; asking it for new messages posts to the app
 * server (this machine, where none runs): the request fails and the answer is "no new message".
 */
@RunWith(RobolectricTestRunner.class)
public class InternalMessageServiceTest {

    @Test
    public void aFailedRequestAnswersNoNewMessage() throws InterruptedException {
        IInternalMessageService service = ServiceLocator.getService(IInternalMessageService.class);
        assertTrue(service instanceof InternalMessageService);
        AtomicReference<Boolean> answer = new AtomicReference<>();
        service.hasNewMessage(answer::set);
        for (int i = 0; i < 1000 && answer.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(Boolean.FALSE, answer.get());
    }
}
