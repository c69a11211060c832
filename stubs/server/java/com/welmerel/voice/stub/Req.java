// Stands in for the app's backend server (not available here): one request to the stand-in, with
// its query and form parameters, its session, and the reply being built.
package com.welmerel.voice.stub;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Collects a request's query parameters, and for URL-encoded form bodies its body parameters too,
 * as a list of values per name, plus every `session` cookie value. Handlers then read parameters
 * through `p`, `ps` and `i` and set `code`, `type`, `out` and `setCookie` for the reply.
 */
final class Req {

    final String method;
    final String path;
    final byte[] body;
    final Map<String, List<String>> params = new HashMap<>();
    final List<String> sessions = new ArrayList<>();
    String[] vars = new String[0];
    Store.User me;

    int code = 200;
    String type = "application/json; charset=utf-8";
    byte[] out;
    String setCookie;

    Req(String method, String path, String query, byte[] body, String contentType, List<String> cookies) {
        this.method = method;
        this.path = path.startsWith("/") ? path.substring(1) : path;
        this.body = body;
        parse(query);
        if (contentType != null && contentType.contains("x-www-form-urlencoded")) {
            parse(new String(body, java.nio.charset.StandardCharsets.UTF_8));
        }
        if (cookies != null) {
            for (String header : cookies) {
                for (String part : header.split("[;,]")) {
                    part = part.trim();
                    if (part.startsWith("session=")) {
                        sessions.add(part.substring(8));
                    }
                }
            }
        }
    }

    private void parse(String s) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            List<String> l = params.get(k);
            if (l == null) {
                params.put(k, l = new ArrayList<>());
            }
            l.add(v);
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The first value of a parameter, or null. */
    String p(String k) {
        List<String> l = params.get(k);
        return l == null || l.isEmpty() ? null : l.get(0);
    }

    List<String> ps(String k) {
        List<String> l = params.get(k);
        return l == null ? Collections.<String>emptyList() : l;
    }

    int i(String k, int def) {
        String v = p(k);
        try {
            return v == null ? def : Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    String v(int index) {
        return vars[index];
    }
}
