// Stand-in for the adx ad server (see the class comment below).
package com.lannevel.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the adx ad server: a JDK HttpServer on a free loopback port. Each request to
 * /NAME is answered with the bytes of the file NAME in the folder given to start (404 when there
 * is none), so a run sets the replies by writing files, before or between requests. Every
 * request is kept (the tracking reports among them) and readable through reports().
 */
public final class AdxServer {
    private final File dir;
    private final HttpServer server;
    private final List<Report> reports = new ArrayList<>();

    /**
     * One received request: method, path, raw query ("" when none) and body text.
     */
    public static final class Report {
        public final String method;
        public final String path;
        public final String query;
        public final String body;

        Report(String method, String path, String query, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
        }

        @Override
        public String toString() {
            return method + " " + path + "?" + query + " " + body;
        }
    }

    private AdxServer(File dir) throws IOException {
        this.dir = dir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static AdxServer start(File dir) throws IOException {
        return new AdxServer(dir);
    }

    /**
     * "http://HOST:PORT/" for the bound loopback address (an IPv6 host in brackets).
     */
    public String baseUrl() {
        String host = server.getAddress().getAddress().getHostAddress();
        return "http://" + (host.contains(":") ? "[" + host + "]" : host) + ":" + server.getAddress().getPort() + "/";
    }

    /**
     * A copy of the requests received so far, in order.
     */
    public List<Report> reports() {
        synchronized (reports) {
            return new ArrayList<>(reports);
        }
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        synchronized (reports) {
            reports.add(new Report(exchange.getRequestMethod(), path, query != null ? query : "", body));
        }
        File file = new File(dir, path.substring(1));
        if (path.length() > 1 && file.isFile()) {
            byte[] reply = Files.readAllBytes(file.toPath());
            exchange.sendResponseHeaders(200, reply.length == 0 ? -1 : reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        }
    }
}
