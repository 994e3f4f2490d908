package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * The app backend's catalogue and the photo store, part of the stand-in server: the categories and
 * items of posters, watermarks, stickers and labels from data/catalogue.json (each template
 * config sent as the Base64 JSON the app decodes), and the objects of the store under
 * /oss/bucket/key. An object nobody stored is a plain placeholder PNG: one colour taken from its
 * key, at the size its key ends in (_WxH) or asks for (w_, h_), else 300x300.
 */
public class Catalogue {
    private static final Pattern KEY_SIZE = Pattern.compile("_(\\d+)x(\\d+)\\.\\w+$");
    private static final Pattern ASKED_SIZE = Pattern.compile("w_(\\d+),h_(\\d+)");
    /** Stored objects, by bucket/key. */
    public final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private final JsonObject data = new Gson().fromJson(StubServer.data("catalogue.json"), JsonObject.class);

    Catalogue(StubServer server) {
        for (JsonElement list : data.getAsJsonObject("items").asMap().values()) {
            for (JsonElement item : list.getAsJsonArray()) {
                JsonObject object = item.getAsJsonObject();
                if (object.has("config")) {
                    String json = object.get("config").toString();
                    object.addProperty("config", Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8)));
                }
            }
        }
        server.app.put("playbill.group", form -> {
            Map<String, Object> answer = StubServer.result(true, "");
            answer.put("data", data.getAsJsonObject("groups").get(form.get("code")));
            return answer;
        });
        server.app.put("playbill.list", form -> {
            Map<String, Object> answer = StubServer.result(true, "");
            answer.put("items", page(data.getAsJsonObject("items").getAsJsonArray(form.get("group")).asList(), form));
            return answer;
        });
    }

    /** The items of a page of the list (page counts from 1). */
    static <T> List<T> page(List<T> list, Map<String, String> form) {
        int limit = Integer.parseInt(form.get("limit"));
        int from = Math.min(list.size(), (Integer.parseInt(form.get("page")) - 1) * limit);
        return list.subList(from, Math.min(list.size(), from + limit));
    }

    /** The object at the URI's path under /oss/, or a placeholder for it. */
    byte[] object(URI uri) throws IOException {
        String key = uri.getPath().substring(5);
        byte[] stored = objects.get(key);
        if (stored != null) return stored;
        Matcher asked = ASKED_SIZE.matcher(uri.getQuery() == null ? "" : uri.getQuery());
        Matcher named = KEY_SIZE.matcher(key);
        Matcher size = asked.find() ? asked : named.find() ? named : null;
        BufferedImage image = new BufferedImage(size == null ? 300 : Integer.parseInt(size.group(1)),
                size == null ? 300 : Integer.parseInt(size.group(2)), BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((key.hashCode() & 0xff) / 255f, 0.45f, 0.9f);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) image.setRGB(x, y, color.getRGB());
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
