package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The SDK server's user side, part of the stand-in server: SMS codes (printed, as no SMS is sent),
 * sign-in, account cancellation, the version check (against the newest version in
 * data/update.json, whose APK the server serves under apk/) and feedback tickets with their
 * messages and images.
 */
public class Accounts {
    /** The last code sent to each phone. */
    public final Map<String, String> codes = new ConcurrentHashMap<>();
    /** The accounts, by phone. */
    public final Map<String, Map<String, String>> users = new ConcurrentHashMap<>();
    /** The feedback tickets, each with its device and its messages. */
    public final List<Map<String, Object>> tickets = new CopyOnWriteArrayList<>();
    private final JsonObject newest = new Gson().fromJson(StubServer.data("update.json"), JsonObject.class).getAsJsonObject("newest");
    /** The newest version's name; getnew offers it to an app whose posted version is older. */
    public String version = newest.get("vername").getAsString();
    /** The newest version's APK file name, and its bytes: a few that the server makes, as no real APK is built. */
    final String file = newest.get("file").getAsString();
    public final byte[] apk = ("APK " + file).getBytes(StandardCharsets.UTF_8);
    private final Map<String, String[]> keys = new ConcurrentHashMap<>();
    private final Random random = new Random();
    private int lastUserId = 1000;

    Accounts(StubServer server) {
        server.sdk.put("getvarcode", form -> {
            String code = String.format("%04d", random.nextInt(10000));
            String key = UUID.randomUUID().toString();
            keys.put(key, new String[]{form.get("tel"), code});
            codes.put(form.get("tel"), code);
            System.out.println("SMS code for " + form.get("tel") + ": " + code);
            Map<String, Object> answer = StubServer.result(true, "");
            answer.put("code", key);
            return answer;
        });
        server.sdk.put("sms.userlogin", form -> {
            if (!checkCode(form)) return StubServer.result(false, "验证码错误");
            Map<String, String> user = users.computeIfAbsent(form.get("tel"), this::newUser);
            Map<String, Object> answer = StubServer.result(true, "");
            answer.put("data", user);
            return answer;
        });
        server.sdk.put("user.logout", form -> {
            Map<String, String> user = users.get(form.get("tel"));
            if (user == null || !user.get("user_id").equals(form.get("user_id")) || !checkCode(form)) {
                return StubServer.result(false, "验证失败");
            }
            users.remove(form.get("tel"));
            return StubServer.result(true, "");
        });
        server.sdk.put("getnew", form -> {
            Map<String, Object> answer = StubServer.result(true, "");
            boolean hasnew = newer(version, form.get("ver"));
            answer.put("hasnew", hasnew);
            if (hasnew) {
                answer.put("vername", version);
                answer.put("log", newest.get("log").getAsString());
                answer.put("downurl", server.url() + "apk/" + file);
            }
            return answer;
        });
        server.sdk.put("service.add", form -> {
            Map<String, Object> ticket = new LinkedHashMap<>();
            ticket.put("id", tickets.size() + 1);
            ticket.put("addtime", now());
            ticket.put("type", form.get("type"));
            ticket.put("title", form.get("title"));
            ticket.put("describe", form.get("describe"));
            ticket.put("status", 0);
            ticket.put("device", form.get("device"));
            List<Map<String, Object>> messages = new CopyOnWriteArrayList<>();
            messages.add(message(1, form.get("describe"), form.get("img")));
            ticket.put("messages", messages);
            tickets.add(ticket);
            return StubServer.result(true, "提交成功");
        });
        server.sdk.put("service.list", form -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> ticket : tickets) {
                if (!ticket.get("device").equals(form.get("device"))) continue;
                Map<String, Object> item = new LinkedHashMap<>(ticket);
                item.remove("messages");
                item.remove("device");
                list.add(0, item);
            }
            Map<String, Object> answer = StubServer.result(true, "");
            answer.put("data", list);
            return answer;
        });
        server.sdk.put("service.details", form -> {
            Map<String, Object> ticket = tickets.get(Integer.parseInt(form.get("id")) - 1);
            Map<String, Object> answer = StubServer.result(ticket.get("device").equals(form.get("device")), "");
            answer.put("data", ticket.get("messages"));
            return answer;
        });
    }

    /** Support answers a ticket, which then counts as replied. */
    public void reply(int id, String text) {
        Map<String, Object> ticket = tickets.get(id - 1);
        ((List<Map<String, Object>>) ticket.get("messages")).add(message(2, text, null));
        ticket.put("status", 2);
    }

    private boolean checkCode(Map<String, String> form) {
        String[] sent = keys.get(form.getOrDefault("smskey", ""));
        if (sent == null || !sent[0].equals(form.get("tel")) || !sent[1].equals(form.get("smscode"))) return false;
        keys.remove(form.get("smskey"));
        return true;
    }

    /** Whether version a is newer than version b, both numbers joined by dots such as 1.0.0. */
    private static boolean newer(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) return d > 0;
        }
        return false;
    }

    private synchronized Map<String, String> newUser(String tel) {
        Map<String, String> user = new LinkedHashMap<>();
        user.put("user_id", String.valueOf(++lastUserId));
        user.put("ukey", UUID.randomUUID().toString());
        user.put("nickname", "用户" + tel.substring(Math.max(0, tel.length() - 4)));
        user.put("headimg", "");
        user.put("wechat", "0");
        return user;
    }

    private static Map<String, Object> message(int type, String text, String images) {
        List<Map<String, String>> img = new ArrayList<>();
        if (images != null) {
            for (String path : Arrays.asList(images.split(","))) {
                Map<String, String> image = new LinkedHashMap<>();
                image.put("path", path);
                img.add(image);
            }
        }
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("type", type);
        message.put("describe", text);
        message.put("addtime", now());
        message.put("img", img);
        return message;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
