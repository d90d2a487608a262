/*
 * Stand-in for the device authorization server that AuthorizeManager posts to through
 * DeviceStateChecker (ServerUrls.getHost() + /index.php/Mobile/Authorize/submit and /query).
 * It always refuses: a submitted code gets the "retry" answer, and the status query that the app
 * then makes never answers "200".
 */
package com.eldevan.host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public final class AuthorizeServer implements HttpHandler {

    public static final String PATH = "/index.php/Mobile/Authorize";

    /** Answer to a submitted code: the app's retryResponse, which sends it to the status query. */
    public static final String SUBMIT_REFUSAL = "<RuyiResult>301</RuyiResult>";
    /** Answer to the status query: anything but "200" means not authorized. */
    public static final String QUERY_REFUSAL = "403";

    /** Number of requests answered, for tests. */
    public static volatile int requests;

    public static void register() {
        HostServer.context(PATH, new AuthorizeServer());
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            in.readAllBytes();
        }
        requests++;
        String path = exchange.getRequestURI().getPath();
        byte[] body = (path.endsWith("/query") ? QUERY_REFUSAL : SUBMIT_REFUSAL).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
