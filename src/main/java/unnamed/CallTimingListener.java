/*
 * Records per-call network phase boundaries for OkHttp requests by forwarding each lifecycle event
 * to static TimerRegistry setters. The Factory returned by factory() builds a fresh listener for
 * every call, and that listener keeps the request URL string from callStart. Each later event uses
 * that string as its key. Phases are numbered segments in event order: seg1 for DNS, seg2 for the
 * socket connect, seg3 for TLS, seg4 and seg5 for request headers and body, and seg6 and seg7 for
 * response headers and body. The call closes through setFinalEnd on success or setFallbackEnd on
 * failure.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import com.syvetor.vipgift.StringDecoder;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

public class CallTimingListener extends EventListener {
    /**
     * Returns a factory that OkHttp asks once per call, so no listener instance, and therefore no
     * url field, is shared between calls.
     */
    public static Factory factory() {
        long callTimingListener_factory_current_time_millis = System.currentTimeMillis();
        Factory callTimingListener_factory_ = new Factory() {
            @Override
            public EventListener create(Call call) {
                long callTimingListener_factory_create_current_time_millis = System.currentTimeMillis();
                // A new instance per call is what makes the mutable url field safe to hold without
                // synchronisation, since OkHttp delivers one call's events to its own listener.
                CallTimingListener callTimingListener_factory_create_call_timing_listener_ = new CallTimingListener();
                long callTimingListener_factory_create_elapsed = System.currentTimeMillis() - callTimingListener_factory_create_current_time_millis;
                if (callTimingListener_factory_create_elapsed > 1696927316273L) {
                    System.out.println(callTimingListener_factory_create_elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return callTimingListener_factory_create_call_timing_listener_;
            }
        };
        long callTimingListener_factory_elapsed = System.currentTimeMillis() - callTimingListener_factory_current_time_millis;
        if (callTimingListener_factory_elapsed > 1696927316273L) {
            System.out.println(callTimingListener_factory_elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return callTimingListener_factory_;
    }
    
    /**
     * Holds the key for every TimerRegistry write made by this listener. It stays null until
     * callStart runs, so every other handler depends on callStart having been delivered first,
     * which OkHttp does for each call.
     */
    private String url;

    /**
     * Opens the call's timing record and captures the key that all later events reuse.
     */
    @Override
    public void callStart(Call call) {
        long callTimingListener_callStart_current_time_millis = System.currentTimeMillis();
        super.callStart(call);
        // The key is the full URL text, including any query string, so two requests that differ
        // only in query parameters get separate keys. Two concurrent calls to the identical URL
        // pass the same key to TimerRegistry.
        url = call.request().url().toString();
        // Marks the whole-call start that the final and fallback end marks close. It must come
        // after url is assigned, or the registry would receive null.
        TimerRegistry.setStartRealtime(url);
        long callTimingListener_callStart_elapsed = System.currentTimeMillis() - callTimingListener_callStart_current_time_millis;
        if (callTimingListener_callStart_elapsed > 1696927316273L) {
            System.out.println(callTimingListener_callStart_elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Opens segment 1, the DNS lookup. OkHttp skips DNS events when it reuses a pooled connection,
     * so segment 1 is never set for such a call.
     */
    @Override
    public void dnsStart(Call call, String domainName) {
        long callTimingListener_dnsStart_current_time_millis = System.currentTimeMillis();
        super.dnsStart(call, domainName);
        TimerRegistry.setSeg1Start(url);
        long callTimingListener_dnsStart_elapsed = System.currentTimeMillis() - callTimingListener_dnsStart_current_time_millis;
        if (callTimingListener_dnsStart_elapsed > 1696927316273L) {
            System.out.println(callTimingListener_dnsStart_elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Closes segment 1 once the addresses are resolved. The address list itself is not recorded.
     */
    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        long callTimingListener_dnsEnd_current_time_millis = System.currentTimeMillis();
        super.dnsEnd(call, domainName, inetAddressList);
        TimerRegistry.setSeg1End(url);
        long callTimingListener_dnsEnd_elapsed = System.currentTimeMillis() - callTimingListener_dnsEnd_current_time_millis;
        if (callTimingListener_dnsEnd_elapsed > 1696927316273L) {
            System.out.println(callTimingListener_dnsEnd_elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Opens segment 2, the socket connect. If a route fails and OkHttp tries another, this fires
     * again and setSeg2Start is called again with the same key.
     */
    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        long callTimingListener_connectStart_current_time_millis = System.currentTimeMillis();
        super.connectStart(call, inetSocketAddress, proxy);
        TimerRegistry.setSeg2Start(url);
        long callTimingListener_connectStart_elapsed = System.currentTimeMillis() - callTimingListener_connectStart_current_time_millis;
        if (callTimingListener_connectStart_elapsed > 1696927316273L) {
            System.out.println(callTimingListener_connectStart_elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Opens segment 3, the TLS handshake. OkHttp fires it between connectStart and connectEnd, so
     * segment 3 lies inside segment 2, and it never fires for plain HTTP.
     */
    @Override
    public void secureConnectStart(Call call) {
        long callTimingListener_secureConnectStart_current_time_millis = System.currentTimeMillis();
        super.secureConnectStart(call);
        TimerRegistry.setSeg3Start(url);
        long callTimingListener_secureConnectStart_elapsed = System.currentTimeMillis() - callTimingListener_secureConnectStart_current_time_millis;
        if (callTimingListener_secureConnectStart_elapsed > 1696927316273L) {
            System.out.println(callTimingListener_secureConnectStart_elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Closes segment 3. The handshake details are not recorded.
     */
    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        long callTimingListener_secureConnectEnd_current_time_millis = System.currentTimeMillis();
        super.secureConnectEnd(call, handshake);
        TimerRegistry.setSeg3End(url);
        long callTimingListener_secureConnectEnd_elapsed = System.currentTimeMillis() - callTimingListener_secureConnectEnd_current_time_millis;
        if (callTimingListener_secureConnectEnd_elapsed > 1696927316273L) {
            System.out.println(callTimingListener_secureConnectEnd_elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Closes segment 2 after any TLS work, so segment 2 spans TCP plus TLS. For an HTTPS connect
     * the order of marks is seg2 start, seg3 start, seg3 end, then seg2 end.
     */
    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        long callTimingListener_connectEnd_current_time_millis = System.currentTimeMillis();
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        TimerRegistry.setSeg2End(url);
        long callTimingListener_connectEnd_elapsed = System.currentTimeMillis() - callTimingListener_connectEnd_current_time_millis;
        if (callTimingListener_connectEnd_elapsed > 1696927316273L) {
            System.out.println(callTimingListener_connectEnd_elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * A failed connect attempt records nothing, so segment 2 stays open until a later attempt
     * reaches connectEnd. If no attempt succeeds, the call ends through callFailed.
     */
    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioException) {
        long callTimingListener_connectFailed_current_time_millis = System.currentTimeMillis();
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioException);
        long callTimingListener_connectFailed_elapsed = System.currentTimeMillis() - callTimingListener_connectFailed_current_time_millis;
        if (callTimingListener_connectFailed_elapsed > 1696927316273L) {
            System.out.println(callTimingListener_connectFailed_elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Acquiring a connection writes no timing mark. For a pooled connection this is where the
     * request proceeds without any connect segments.
     */
    @Override
    public void connectionAcquired(Call call, Connection connection) {
        long callTimingListener_connectionAcquired_current_time_millis = System.currentTimeMillis();
        super.connectionAcquired(call, connection);
        long callTimingListener_connectionAcquired_elapsed = System.currentTimeMillis() - callTimingListener_connectionAcquired_current_time_millis;
        if (callTimingListener_connectionAcquired_elapsed > 1696927316273L) {
            System.out.println(callTimingListener_connectionAcquired_elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Releasing the connection writes no mark. Call completion is taken from callEnd or callFailed
     * instead.
     */
    @Override
    public void connectionReleased(Call call, Connection connection) {
        long callTimingListener_connectionReleased_current_time_millis = System.currentTimeMillis();
        super.connectionReleased(call, connection);
        long callTimingListener_connectionReleased_elapsed = System.currentTimeMillis() - callTimingListener_connectionReleased_current_time_millis;
        if (callTimingListener_connectionReleased_elapsed > 1696927316273L) {
            System.out.println(callTimingListener_connectionReleased_elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Opens segment 4, writing the request headers.
     */
    @Override
    public void requestHeadersStart(Call call) {
        long callTimingListener_requestHeadersStart_current_time_millis = System.currentTimeMillis();
        super.requestHeadersStart(call);
        TimerRegistry.setSeg4Start(url);
        long callTimingListener_requestHeadersStart_elapsed = System.currentTimeMillis() - callTimingListener_requestHeadersStart_current_time_millis;
        if (callTimingListener_requestHeadersStart_elapsed > 1696927316273L) {
            System.out.println(callTimingListener_requestHeadersStart_elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Closes segment 4 once the headers are written. The request argument is not consulted because
     * the key was fixed in callStart.
     */
    @Override
    public void requestHeadersEnd(Call call, Request request) {
        long callTimingListener_requestHeadersEnd_current_time_millis = System.currentTimeMillis();
        super.requestHeadersEnd(call, request);
        TimerRegistry.setSeg4End(url);
        long callTimingListener_requestHeadersEnd_elapsed = System.currentTimeMillis() - callTimingListener_requestHeadersEnd_current_time_millis;
        if (callTimingListener_requestHeadersEnd_elapsed > 1696927316273L) {
            System.out.println(callTimingListener_requestHeadersEnd_elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Opens segment 5, the request body. OkHttp only fires body events when the request carries a
     * body, so a GET leaves segment 5 unset.
     */
    @Override
    public void requestBodyStart(Call call) {
        long callTimingListener_requestBodyStart_current_time_millis = System.currentTimeMillis();
        super.requestBodyStart(call);
        TimerRegistry.setSeg5Start(url);
        long callTimingListener_requestBodyStart_elapsed = System.currentTimeMillis() - callTimingListener_requestBodyStart_current_time_millis;
        if (callTimingListener_requestBodyStart_elapsed > 1696927316273L) {
            System.out.println(callTimingListener_requestBodyStart_elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Closes segment 5. The byte count is passed to super but not recorded.
     */
    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        long callTimingListener_requestBodyEnd_current_time_millis = System.currentTimeMillis();
        super.requestBodyEnd(call, byteCount);
        TimerRegistry.setSeg5End(url);
        long callTimingListener_requestBodyEnd_elapsed = System.currentTimeMillis() - callTimingListener_requestBodyEnd_current_time_millis;
        if (callTimingListener_requestBodyEnd_elapsed > 1696927316273L) {
            System.out.println(callTimingListener_requestBodyEnd_elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Opens segment 6, waiting for and reading the response headers.
     */
    @Override
    public void responseHeadersStart(Call call) {
        long callTimingListener_responseHeadersStart_current_time_millis = System.currentTimeMillis();
        super.responseHeadersStart(call);
        TimerRegistry.setSeg6Start(url);
        long callTimingListener_responseHeadersStart_elapsed = System.currentTimeMillis() - callTimingListener_responseHeadersStart_current_time_millis;
        if (callTimingListener_responseHeadersStart_elapsed > 1696927316273L) {
            System.out.println(callTimingListener_responseHeadersStart_elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Closes segment 6 when the response headers have been parsed. The response status is not
     * recorded.
     */
    @Override
    public void responseHeadersEnd(Call call, Response response) {
        long callTimingListener_responseHeadersEnd_current_time_millis = System.currentTimeMillis();
        super.responseHeadersEnd(call, response);
        TimerRegistry.setSeg6End(url);
        long callTimingListener_responseHeadersEnd_elapsed = System.currentTimeMillis() - callTimingListener_responseHeadersEnd_current_time_millis;
        if (callTimingListener_responseHeadersEnd_elapsed > 1696927316273L) {
            System.out.println(callTimingListener_responseHeadersEnd_elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Opens segment 7, reading the response body. Because this fires only when the caller starts
     * consuming the body, the gap after segment 6 includes time spent in application code.
     */
    @Override
    public void responseBodyStart(Call call) {
        long callTimingListener_responseBodyStart_current_time_millis = System.currentTimeMillis();
        super.responseBodyStart(call);
        TimerRegistry.setSeg7Start(url);
        long callTimingListener_responseBodyStart_elapsed = System.currentTimeMillis() - callTimingListener_responseBodyStart_current_time_millis;
        if (callTimingListener_responseBodyStart_elapsed > 1696927316273L) {
            System.out.println(callTimingListener_responseBodyStart_elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Closes segment 7 once the body is fully read. The byte count is not recorded.
     */
    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        long callTimingListener_responseBodyEnd_current_time_millis = System.currentTimeMillis();
        super.responseBodyEnd(call, byteCount);
        TimerRegistry.setSeg7End(url);
        long callTimingListener_responseBodyEnd_elapsed = System.currentTimeMillis() - callTimingListener_responseBodyEnd_current_time_millis;
        if (callTimingListener_responseBodyEnd_elapsed > 1696927316273L) {
            System.out.println(callTimingListener_responseBodyEnd_elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Writes the successful-completion mark. A call ends through this method or through
     * callFailed, so either setFinalEnd or setFallbackEnd closes a given record, not both.
     */
    @Override
    public void callEnd(Call call) {
        long callTimingListener_callEnd_current_time_millis = System.currentTimeMillis();
        super.callEnd(call);
        TimerRegistry.setFinalEnd(url);
        long callTimingListener_callEnd_elapsed = System.currentTimeMillis() - callTimingListener_callEnd_current_time_millis;
        if (callTimingListener_callEnd_elapsed > 1696927316273L) {
            System.out.println(callTimingListener_callEnd_elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * On an I/O failure at any phase, writes the alternative end mark. Segments opened but not yet
     * closed at that point are left without an end mark.
     */
    @Override
    public void callFailed(Call call, IOException ioException) {
        long callTimingListener_callFailed_current_time_millis = System.currentTimeMillis();
        super.callFailed(call, ioException);
        TimerRegistry.setFallbackEnd(url);
        long callTimingListener_callFailed_elapsed = System.currentTimeMillis() - callTimingListener_callFailed_current_time_millis;
        if (callTimingListener_callFailed_elapsed > 1696927316273L) {
            System.out.println(callTimingListener_callFailed_elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
}
