package stubserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

/**
 * Stand-in for the app's servers, in memory on 127.0.0.1 and a free port: the SDK server's
 * commands under /sdk/ (device registration, the app config, the photo-store parameters, orders
 * that stay unpaid), with its own address as the photo store's endpoint, and the newest version's
 * APK under /apk/. Only tests and the start example run it.
 */
public class StubServer {
    public static final String BUCKET = "tiantian";
    private final HttpServer http;
    private final Gson gson = new Gson();
    /** Each SDK command's answer to a form: an object to send as JSON, or JSON text. */
    final Map<String, Function<Map<String, String>, Object>> sdk = new LinkedHashMap<>();
    /** Each app backend call's answer to a form, as for sdk. */
    final Map<String, Function<Map<String, String>, Object>> app = new LinkedHashMap<>();
    /** Files uploaded with forms, by their path under the server's address. */
    final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    /** How often each command was asked for, by path ("sdk/reg"). */
    public final Map<String, Integer> hits = new ConcurrentHashMap<>();
    /** Commands that answer a failed result instead ("sdk/reg"), for tests of the app's refusals. */
    public final Set<String> failing = ConcurrentHashMap.newKeySet();
    /** The registered device ids. */
    public final Set<String> devices = ConcurrentHashMap.newKeySet();
    /** The orders made, each with its form fields and "paid"; no payment service exists, so none is paid. */
    public final List<Map<String, String>> orders = new CopyOnWriteArrayList<>();
    public final Accounts accounts = new Accounts(this);
    public final Catalogue catalogue = new Catalogue(this);
    public final Teams teams = new Teams(this);
    public final Markers markers = new Markers(this);

    public StubServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        sdk.put("reg", form -> {
            devices.add(form.get("device"));
            return result(true, "注册成功");
        });
        sdk.put("update", form -> data("update.json"));
        sdk.put("get_ali_oss", form -> {
            Map<String, Object> answer = result(true, "");
            Map<String, String> oss = new LinkedHashMap<>();
            oss.put("bucketName", BUCKET);
            oss.put("endpoint", url() + "oss");
            answer.put("data", oss);
            return answer;
        });
        sdk.put("order.od", form -> {
            Map<String, String> order = new LinkedHashMap<>(form);
            order.put("order_no", "OD" + (orders.size() + 1));
            order.put("paid", "false");
            orders.add(order);
            Map<String, Object> answer = result(true, "");
            answer.put("data", order);
            return answer;
        });
        http.createContext("/sdk/", ex -> answer(ex, sdk.get(ex.getRequestURI().getPath().substring(5))));
        http.createContext("/app/", ex -> answer(ex, app.get(ex.getRequestURI().getPath().substring(5))));
        http.createContext("/oss/", ex -> {
            if (ex.getRequestMethod().equals("PUT")) {
                catalogue.objects.put(ex.getRequestURI().getPath().substring(5), ex.getRequestBody().readAllBytes());
                send(ex, new byte[0], "text/plain");
            } else {
                send(ex, catalogue.object(ex.getRequestURI()), "image/png");
            }
        });
        http.createContext("/apk/", ex -> send(ex, ex.getRequestURI().getPath().equals("/apk/" + accounts.file) ? accounts.apk : null, "application/vnd.android.package-archive"));
        http.createContext("/upload/", ex -> send(ex, uploads.get(ex.getRequestURI().getPath().substring(1)), "image/*"));
        http.start();
    }

    /** The server's address, ending in a slash. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Points the SDK stand-in at this server; call before the application starts. */
    public void pointSdkHere() {
        System.setProperty("geetol.url", url() + "sdk/");
    }

    public void stop() {
        http.stop(0);
    }

    public static Map<String, Object> result(boolean ok, String msg) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("issucc", ok);
        map.put("msg", msg);
        return map;
    }

    static String data(String name) {
        try {
            return new String(Files.readAllBytes(Paths.get("stubs/server/data", name)), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void answer(HttpExchange ex, Function<Map<String, String>, Object> handler) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        hits.merge(path, 1, Integer::sum);
        byte[] body = null;
        if (handler != null) {
            Object result = failing.contains(path) ? result(false, "") : handler.apply(form(ex));
            body = (result instanceof String ? (String) result : gson.toJson(result)).getBytes(StandardCharsets.UTF_8);
        }
        send(ex, body, "application/json; charset=utf-8");
    }

    /** Sends the body, or 404 when there is none. */
    static void send(HttpExchange ex, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(body == null ? 404 : 200, body == null || body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            if (body != null) out.write(body);
        }
    }

    /**
     * The fields of a url-encoded or multipart form. A multipart file is kept in uploads, and its
     * field holds the kept paths, joined by commas.
     */
    private Map<String, String> form(HttpExchange ex) throws IOException {
        byte[] raw = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Map<String, String> map = new LinkedHashMap<>();
        if (type != null && type.startsWith("multipart/form-data")) {
            String text = new String(raw, StandardCharsets.ISO_8859_1);
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
            for (String part : text.split(boundary)) {
                int head = part.indexOf("\r\n\r\n");
                if (head < 0) continue;
                String headers = part.substring(0, head);
                String name = headers.replaceAll("(?s).*; name=\"([^\"]*)\".*", "$1");
                byte[] value = part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                if (headers.contains("filename=")) {
                    String path = "upload/" + (uploads.size() + 1) + headers.replaceAll("(?s).*filename=\"[^\"]*?(\\.\\w+)?\".*", "$1");
                    uploads.put(path, value);
                    map.merge(name, path, (a, b) -> a + "," + b);
                } else {
                    map.put(name, new String(value, StandardCharsets.UTF_8));
                }
            }
        } else {
            for (String pair : new String(raw, StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) map.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
            }
        }
        return map;
    }

    private static String decode(String s) throws UnsupportedEncodingException {
        return URLDecoder.decode(s, "UTF-8");
    }
}
