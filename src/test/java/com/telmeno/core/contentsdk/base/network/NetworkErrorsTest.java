/*
 * Checks the two conversions in NetworkErrors. toServerError turns a request's cause into a
 * StarbabaServerError whose code depends on the exception type, returns null for a cancellation
 * and passes an existing StarbabaServerError through. toUserFacingError swaps Volley's connection
 * errors for ones carrying the module's string resources and passes other VolleyErrors through.
 * Robolectric supplies the application that resolves those strings.
 */
package com.telmeno.core.contentsdk.base.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.telmeno.core.base.net.StarbabaServerError;
import com.telmeno.core.contentsdk.base.R;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.CancellationException;

@RunWith(RobolectricTestRunner.class)
public class NetworkErrorsTest {

    /**
     * Casts and reads the code directly, so a cause that maps to null would throw here; that is
     * why the cancellation case calls toServerError itself.
     */
    private static int code(Exception cause) {
        return ((StarbabaServerError) NetworkErrors.toServerError(cause)).getErrorCode();
    }

    /**
     * A failed content request's cause maps to the server error codes (a cancelled one to none), and
     * the listener is handed a message of the app's strings for a missing or failed connection, through
     * the base module registered at start.
     */
    @Test
    public void causesMapToServerCodesAndConnectionErrorsToTheAppsMessages() {
        assertEquals(NetworkConstants.ErrorCodes.codeParse, code(new JSONException("bad")));
        assertEquals(NetworkConstants.ErrorCodes.codeConnect, code(new ConnectException()));
        assertEquals(NetworkConstants.ErrorCodes.codeTimeout, code(new SocketTimeoutException()));
        assertEquals(NetworkConstants.ErrorCodes.codeUnreachable, code(new UnknownHostException()));
        assertEquals(NetworkConstants.ErrorCodes.codeUnknown, code(new IOException()));
        // A cancellation gets no error object at all, not a code.
        assertNull(NetworkErrors.toServerError(new CancellationException()));
        StarbabaServerError server = new StarbabaServerError();
        // Identity, not equality: an error already in server form comes back as the same object.
        assertSame(server, NetworkErrors.toServerError(server));

        // The expected texts are read from the resources rather than written out, so the test
        // follows any change to the string values.
        String noNetwork = RuntimeEnvironment.getApplication().getString(R.string.content_sdk_error_message_no_network);
        String failed = RuntimeEnvironment.getApplication().getString(R.string.content_sdk_error_message_network_error);
        assertEquals(noNetwork, NetworkErrors.toUserFacingError(new NoConnectionError()).getMessage());
        assertEquals(failed, NetworkErrors.toUserFacingError(new NetworkError()).getMessage());
        VolleyError other = new VolleyError("other");
        // Any other VolleyError is returned unchanged, again as the same object.
        assertSame(other, NetworkErrors.toUserFacingError(other));
    }
}
