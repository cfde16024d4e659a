/*
 * Stand-in for the statistics collector the report engine (com.qihoo.qpush.report) uploads to.
 * Plain JDK HTTP server on loopback; stores each JSON body it receives and answers 200.
 */
package com.qihoo.qpush.report.server;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class StatCollector implements AutoCloseable {
    public final List<String> received = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public StatCollector(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/report", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    body.write(buf, 0, n);
                }
            }
            received.add(new String(body.toByteArray(), StandardCharsets.UTF_8));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/report";
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    @Override
    public void close() {
        server.stop(0);
    }

    /** Runs the stand-in on the port the manifest names (7078), or the one given. */
    public static void main(String[] args) throws Exception {
        StatCollector collector = new StatCollector(args.length > 0 ? Integer.parseInt(args[0]) : 7078);
        System.out.println("statistics stand-in at " + collector.getUrl());
        int seen = 0;
        while (true) {
            Thread.sleep(500);
            for (; seen < collector.received.size(); seen++) {
                System.out.println(collector.received.get(seen));
            }
        }
    }
}
