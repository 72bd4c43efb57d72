package com.syvetor.basis.net;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.UnaryOperator;

/** The app's server for a test: a local HTTP server that the app's server setting (ServerSwitcher) points at. */
public final class LocalAppServer {

    /** Each request as "path body". */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public LocalAppServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.start();
        ServerSwitcher.getInstance().setServer("http://localhost:" + server.getAddress().getPort());
    }

    /** Answers {@code path} with what {@code reply} makes of the request's body; null answers 404. */
    public void answer(String path, UnaryOperator<String> reply) {
        server.createContext(path, exchange -> {
            String request = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            requests.add(path + " " + request);
            String text = reply.apply(request);
            byte[] body = text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(text == null ? 404 : 200, text == null ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
    }

    public void stop() {
        server.stop(0);
    }
}
