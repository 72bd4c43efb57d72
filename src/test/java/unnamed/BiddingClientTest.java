/*
 * Runs a small HTTP server on a loopback socket and points AdCoreConfig's base URL at it. Three
 * bidding clients then send requests to it: BiddingClient, GdtBiddingClient and BiddingClient2.
 * Before each call, replyWith stores the canned NetProtobuf.Response envelope. The server thread
 * records the raw request body, which the test parses back into the matching Req to check the
 * fields the client filled in; the callback's answer is polled from the main looper. @After closes
 * the socket, which ends the server thread, and restores the AdCoreConfig saved in @Before.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.protobuf.Message;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCoreParams;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.base.net.proto.bean.NetProtobuf;
import com.telmeno.core.csjcore.bidding.pb.CSJS2SBiddingBean;
import com.telmeno.core.gdtcore.bidding.pb.GDTS2SBiddingBean;
import com.telmeno.core.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicReference;

/** A1: the S2S bidding clients send their protobuf request to the app server and parse its enveloped answer. */
@RunWith(RobolectricTestRunner.class)
public class BiddingClientTest {

    /**
     * Bound to port 0, so the system picks a free port; getLocalPort later puts it into the base
     * URL.
     */
    private ServerSocket server;
    /**
     * Volatile because the server thread writes requestBody and reads reply, while the test thread
     * does the reverse.
     */
    private volatile byte[] requestBody;
    private volatile byte[] reply;
    private Application startApp;
    private AdCoreParams startParams;
    /**
     * Both a success and a failure land here, so awaitResult returns whichever arrives first; null
     * means still waiting.
     */
    private final AtomicReference<Object> result = new AtomicReference<>();

    private final NetCallback<Object> callback = new NetCallback<Object>() {
        @Override public void onSuccess(Object answer) { result.set(answer); }
        @Override public void onFail(String message) { result.set("fail: " + message); }
    };

    @Before
    public void serveOneReplyAtTheConfiguredHost() throws Exception {
        // a plain socket server: the requests carry a header whose name is hidden (""), which HttpServer refuses
        server = new ServerSocket(0, 0, InetAddress.getByName("127.0.0.1"));
        new Thread(this::serve).start();
        Application app = RuntimeEnvironment.getApplication();
        startApp = AdCoreConfig.getApplication();
        startParams = AdCoreConfig.getParams();
        // From here on, every client request goes to this loopback port.
        AdCoreConfig.init(app, AdCoreParams.builder().application(app)
                .baseUrl("http://127.0.0.1:" + server.getLocalPort()).build());
    }

    private void serve() {
        // Serves one connection at a time and closes it after one reply; once the socket is
        // closed, accept throws and the thread returns.
        while (!server.isClosed()) {
            try (Socket socket = server.accept()) {
                InputStream in = socket.getInputStream();
                int length = 0;
                // Reads header lines up to the blank line that ends them; length stays 0 when
                // there is no Content-Length, so a bodiless request reads nothing.
                for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
                    if (line.toLowerCase().startsWith("content-length:")) {
                        // "content-length:" is 15 characters, so "Content-Length: 42" leaves "
                        // 42", trimmed to 42.
                        length = Integer.parseInt(line.substring(15).trim());
                    }
                }
                // Blocks until exactly length bytes are read or the stream ends.
                requestBody = in.readNBytes(length);
                OutputStream out = socket.getOutputStream();
                // The reply is read at request time, so replyWith must run before the client call;
                // Connection: close and the length tell the client where the body ends.
                out.write(("HTTP/1.1 200 OK\r\nContent-Length: " + reply.length + "\r\nConnection: close\r\n\r\n").getBytes());
                out.write(reply);
            } catch (IOException closed) {
                return;
            }
        }
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        // Reads byte by byte up to '\n' and drops '\r', so "Host: a\r\n" gives "Host: a"; at end
        // of stream it returns what it has, and an empty result ends the header loop.
        for (int c = in.read(); c != -1 && c != '\n'; c = in.read()) {
            if (c != '\r') {
                line.append((char) c);
            }
        }
        return line.toString();
    }

    @After
    public void stop() throws IOException {
        server.close();
        AdCoreConfig.init(startApp, startParams);
    }

    private void replyWith(int code, String msg, Message data) {
        // Clearing first makes awaitResult wait for this step's answer rather than return the
        // previous one.
        result.set(null);
        reply = NetProtobuf.Response.newBuilder().setCode(code).setMsg(msg).setData(data.toByteString()).build().toByteArray();
    }

    private Object awaitResult() throws InterruptedException {
        // Up to 1000 rounds of 10 ms, about 10 s; on timeout it returns null and the caller's cast
        // or assert fails.
        for (int i = 0; i < 1000 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return result.get();
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void theClientsBuildTheirRequestAndParseTheAnswer() throws Exception {
        replyWith(0, "", CSJS2SBiddingBean.Resp.newBuilder().setPrice(12.5).setAdm("adm").build());
        // The raw NetCallback cast lets one Object-typed callback serve clients that expect
        // different answer types.
        BiddingClient.getInstance().requestBidding("csj-token", "1.2.3.4", "pos", "app", (NetCallback) callback);
        CSJS2SBiddingBean.Resp csj = (CSJS2SBiddingBean.Resp) awaitResult();
        // A delta of 0 demands an exact match; 12.5 is exact in binary.
        assertEquals(12.5, csj.getPrice(), 0);
        assertEquals("adm", csj.getAdm());
        assertEquals("csj-token", CSJS2SBiddingBean.Req.parseFrom(requestBody).getToken());

        replyWith(0, "", GDTS2SBiddingBean.Resp.newBuilder().addSeatbid(GDTS2SBiddingBean.SeatBid.newBuilder()
                .addBid(GDTS2SBiddingBean.Bid.newBuilder().setPrice(300))).build());
        GdtBiddingClient.getInstance().requestBidding("app", "gdt-pos", "buyer", "1.2.3.4", (NetCallback) callback);
        GDTS2SBiddingBean.Resp gdt = (GDTS2SBiddingBean.Resp) awaitResult();
        assertEquals(300, gdt.getSeatbid(0).getBid(0).getPrice(), 0);
        GDTS2SBiddingBean.Req gdtRequest = GDTS2SBiddingBean.Req.parseFrom(requestBody);
        assertEquals("gdt-pos", gdtRequest.getImp(0).getTagid());
        assertEquals("buyer", gdtRequest.getExt().getBuyerId());

        // a non-zero code in the envelope is the server's error, handed on with its message
        replyWith(3, "no bid", KuaiShouS2SBiddingBean.Resp.getDefaultInstance());
        BiddingClient2.getInstance().requestBidding("ks-token", "1001", null, (NetCallback) callback);
        assertEquals("fail: no bid", awaitResult());
        KuaiShouS2SBiddingBean.Req ksRequest = KuaiShouS2SBiddingBean.Req.parseFrom(requestBody);
        assertEquals("ks-token", ksRequest.getSdkToken());
        // The client turned the string "1001" into the numeric posId 1001.
        assertEquals(1001, ksRequest.getAdImpInfo(0).getPosId());
    }
}
