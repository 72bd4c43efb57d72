/*
 * Turns request failures into errors that callers can show or inspect, and picks the server host
 * for the current net mode. getHostUrl and getBackupHostUrl each read the net mode from the
 * IModuleSceneAdService found through ServiceLocator and return one of two strings: one for test
 * mode, one for any other mode. toUserFacingError swaps a null error or a Volley connection
 * failure for a VolleyError that carries a localized message from the module's application
 * context. toServerError maps Java exceptions to a StarbabaServerError coded from
 * NetworkConstants.ErrorCodes, or to null for a cancellation.
 */
package com.telmeno.core.contentsdk.base.network;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.telmeno.core.adcore.core.AdCoreParams;
import com.telmeno.core.base.net.StarbabaServerError;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.contentsdk.base.R;
import com.telmeno.core.contentsdk.base.module.ModuleRegistry;
import com.telmeno.core.contentsdk.base.module.CodeProvider;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.util.concurrent.CancellationException;

import org.json.JSONException;

final class NetworkErrors {

    /**
     * Throws even when reached through reflection, so the class is used only through its static
     * methods.
     */
    private NetworkErrors() {
        throw new RuntimeException(NetworkErrors.class.getSimpleName() + com.syvetor.vipgift.b.a(new byte[]{},
                new byte[]{}));
    }

    /**
     * Only NET_MODE_TEST selects the first string; every other mode value falls to the else
     * branch.
     */
    static String getHostUrl() {
        IModuleSceneAdService moduleSceneAdService = ServiceLocator.getService(IModuleSceneAdService.class);
        if (moduleSceneAdService.getNetMode() == AdCoreParams.NET_MODE_TEST) {
            return com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{});
        } else {
            return com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{});
        }
    }

    /**
     * Uses the same mode check as getHostUrl, but returns the alternate host pair.
     */
    static String getBackupHostUrl() {
        IModuleSceneAdService moduleSceneAdService = ServiceLocator.getService(IModuleSceneAdService.class);
        if (moduleSceneAdService.getNetMode() == AdCoreParams.NET_MODE_TEST) {
            return com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{});
        } else {
            return com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{});
        }
    }

    /**
     * The context is looked up before any branch, so every call needs the CodeProvider module,
     * even when the error is returned unchanged. NoConnectionError is a subclass of NetworkError
     * in Volley, so it must be tested first or its no-network message would become the generic
     * network one. Any other type, such as a server or timeout error, passes through as is.
     */
    static VolleyError toUserFacingError(VolleyError error) {
        android.content.Context applicationContext = ModuleRegistry.getModule(CodeProvider.class).getApplicationContent();
        if (error == null) {
            error = new VolleyError(applicationContext.getString(R.string.content_sdk_error_message));
        } else if (error instanceof NoConnectionError) {
            error = new VolleyError(applicationContext.getString(R.string.content_sdk_error_message_no_network));
        } else if (error instanceof NetworkError) {
            error = new VolleyError(applicationContext.getString(R.string.content_sdk_error_message_network_error));
        }
        return error;
    }

    /**
     * An existing StarbabaServerError is returned as is and keeps its own code. ConnectException
     * extends SocketException, so its branch must come before the unreachable branch or a refused
     * connection would be coded -11110005 instead of -11110003. A null error fails every
     * instanceof test and reaches the else branch with codeUnknown, -11110001.
     */
    static VolleyError toServerError(Exception error) {
        StarbabaServerError exception = null;
        if (error instanceof  StarbabaServerError) {
            return (StarbabaServerError) error;
        }
        if (error instanceof JSONException) {
            String message  = com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{});
            exception = new StarbabaServerError();
            exception.setErrorCode(NetworkConstants.ErrorCodes.codeParse);
            exception.setMessage(message);
        } else if (error instanceof ConnectException) {
            String message  = com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{});
            exception = new StarbabaServerError();
            exception.setErrorCode(NetworkConstants.ErrorCodes.codeConnect);
            exception.setMessage(message);
        } else if (error instanceof SocketTimeoutException) {
            String message  = com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{});
            exception = new StarbabaServerError();
            exception.setErrorCode(NetworkConstants.ErrorCodes.codeTimeout);
            exception.setMessage(message);
        } else if (error instanceof CancellationException) {
            // a cancelled request yields no error
        } else if (error instanceof UnknownHostException || error instanceof UnknownServiceException
                || error instanceof SocketException) {
            String message  = com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{});
            exception = new StarbabaServerError();
            exception.setErrorCode(NetworkConstants.ErrorCodes.codeUnreachable);
            exception.setMessage(message);
        } else {
            String message  = com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{});
            exception = new StarbabaServerError();
            exception.setErrorCode(NetworkConstants.ErrorCodes.codeUnknown);
            exception.setMessage(message);
        }
        // This is null only after a CancellationException, so callers must handle a null result.
        return exception;
    }
}
