/*
 * Stand-in for the servers the app calls through ServerUrls.getHost(): one HTTP server on a free
 * localhost port (JDK's com.sun.net.httpserver). Each part (market, member account, authorization)
 * registers its own handler with context(); start() points the app's host setting at this server.
 */
package com.eldevan.host;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public final class HostServer {

    private static HttpServer server;

    private HostServer() {
    }

    public static synchronized HttpServer server() {
        if (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            server.start();
        }
        return server;
    }

    /** Starts the server (once) and sets the host setting that ServerUrls.getHost() reads. */
    public static synchronized String start() {
        String host = "http://127.0.0.1:" + server().getAddress().getPort();
        System.setProperty("glauncher.host", host);
        return host;
    }

    public static synchronized void context(String path, HttpHandler handler) {
        try {
            server().removeContext(path);
        } catch (IllegalArgumentException none) {
            // not registered yet
        }
        server().createContext(path, handler);
    }
}
