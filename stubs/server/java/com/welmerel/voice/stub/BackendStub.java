// Stands in for the app's backend server, its cloud image storage and its stats collector (none
// of them available here): a small in-memory HTTP server on this machine that answers the
// endpoints the app calls, from its own state and a seed file (/seed.json on the class path).
package com.welmerel.voice.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class BackendStub {

    /** One call to {@code stats/<path>?uid=&value=}. */
    public static final class Stat {
        public final String path;
        public final String uid;
        public final String value;

        Stat(String path, String uid, String value) {
            this.path = path;
            this.uid = uid;
            this.value = value;
        }
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final Store store = new Store();
    private final Routes routes = new Routes(store);
    private final List<Stat> stats = Collections.synchronizedList(new ArrayList<Stat>());
    private HttpServer server;
    private ExecutorService pool;

    private BackendStub() {
    }

    /** Starts a stand-in on 127.0.0.1 at the given port (0 = a free port) with a fresh seeded state. */
    public static BackendStub start(int port) {
        final BackendStub stub = new BackendStub();
        try {
            stub.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        stub.store.base = "http://127.0.0.1:" + stub.server.getAddress().getPort() + "/";
        stub.store.load();
        stub.pool = Executors.newFixedThreadPool(4, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "backend-stand-in");
                t.setDaemon(true);
                return t;
            }
        });
        stub.server.setExecutor(stub.pool);
        stub.server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                stub.handle(ex);
            }
        });
        stub.server.start();
        return stub;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return store.base;
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code "sent" to this phone, or null. */
    public String lastCode(String phone) {
        synchronized (store) {
            return store.codes.get(phone);
        }
    }

    /** The topic a voice was published under ("" for none). */
    public String voiceTopic(String voiceId) {
        synchronized (store) {
            return store.voices.get(Integer.valueOf(voiceId)).topic;
        }
    }

    /** The stats calls received so far, oldest first. */
    public List<Stat> stats() {
        synchronized (stats) {
            return new ArrayList<>(stats);
        }
    }

    /** The reports ("what id by user type T desc [images]") and feedback ("user: text") received so far. */
    public List<String> reports() {
        synchronized (store) {
            return new ArrayList<>(store.reports);
        }
    }

    public List<String> feedback() {
        synchronized (store) {
            return new ArrayList<>(store.feedback);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            InputStream in = ex.getRequestBody();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            for (int n; (n = in.read(chunk)) > 0; ) {
                buf.write(chunk, 0, n);
            }
            Req r = new Req(ex.getRequestMethod(), ex.getRequestURI().getRawPath(), ex.getRequestURI().getRawQuery(),
                    buf.toByteArray(), ex.getRequestHeaders().getFirst("Content-Type"),
                    ex.getRequestHeaders().get("Cookie"));
            if (r.path.startsWith("stats/")) {
                stats.add(new Stat(r.path.substring(6), r.p("uid"), r.p("value")));
                r.out = new byte[0];
            } else {
                synchronized (store) {
                    serve(r);
                }
            }
            if (r.setCookie != null) {
                ex.getResponseHeaders().add("Set-Cookie", r.setCookie);
            }
            ex.getResponseHeaders().set("Content-Type", r.type);
            ex.sendResponseHeaders(r.code, r.out.length == 0 ? -1 : r.out.length);
            OutputStream os = ex.getResponseBody();
            os.write(r.out);
            os.close();
        } finally {
            ex.close();
        }
    }

    /** Every answer is HTTP 200 with {status, message, data} unless a handler wrote a bare reply or asked otherwise. */
    private void serve(Req r) {
        try {
            Object data = routes.serve(r);
            if (r.out == null) {
                r.out = json(Store.obj("status", 0, "message", "", "data", data == null ? Store.obj() : data));
            }
        } catch (Routes.Fail f) {
            r.code = f.http;
            r.out = json(Store.obj("status", f.status, "message", f.getMessage(), "data", Store.obj()));
        } catch (RuntimeException e) {
            e.printStackTrace();
            r.code = 500;
            r.out = json(Store.obj("status", 500, "message", "服务器开小差了", "data", Store.obj()));
        }
    }

    static byte[] json(Object o) {
        return GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    public static void main(String[] args) {
        BackendStub stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("Backend stand-in listening at " + stub.baseUrl());
    }
}
