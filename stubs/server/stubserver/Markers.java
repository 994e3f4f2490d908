package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The app backend's camera templates and weather, part of the stand-in server, from
 * data/markers.json: marker.list answers a group's template sets, each set's templates sent as
 * the Base64 JSON list the camera decodes (resource_introduce), their preview images in the photo
 * store; weather answers today's reading of the asked city from the file's readings per city, and
 * a city without one gets status 202 and no result.
 */
public class Markers {
    private final JsonObject data = new Gson().fromJson(StubServer.data("markers.json"), JsonObject.class);

    Markers(StubServer server) {
        server.app.put("marker.list", form -> {
            JsonArray sets = data.getAsJsonObject("groups").getAsJsonArray(form.get("group"));
            List<Object> items = new ArrayList<>();
            for (JsonElement element : sets == null ? new JsonArray() : sets) {
                JsonObject set = element.getAsJsonObject().deepCopy();
                JsonArray templates = set.remove("templates").getAsJsonArray();
                for (JsonElement template : templates) {
                    JsonObject object = template.getAsJsonObject();
                    object.addProperty("waterUrl", server.url() + "oss/" + StubServer.BUCKET + "/" + object.get("waterUrl").getAsString());
                }
                set.addProperty("resource_introduce", Base64.getEncoder().encodeToString(templates.toString().getBytes(StandardCharsets.UTF_8)));
                items.add(set);
            }
            Map<String, Object> answer = StubServer.result(true, "");
            answer.put("items", Catalogue.page(items, form));
            return answer;
        });
        server.app.put("weather", form -> {
            JsonObject answer = new JsonObject();
            JsonObject reading = data.getAsJsonObject("weather").getAsJsonObject(form.get("city"));
            if (reading == null) {
                answer.addProperty("status", 202);
                answer.addProperty("msg", "城市不存在");
                return answer.toString();
            }
            reading = reading.deepCopy();
            Date now = new Date();
            reading.addProperty("city", form.get("city"));
            reading.addProperty("date", new SimpleDateFormat("yyyy-MM-dd").format(now));
            reading.addProperty("week", new SimpleDateFormat("EEEE", Locale.CHINA).format(now));
            reading.addProperty("updatetime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
            answer.addProperty("status", 0);
            answer.addProperty("msg", "ok");
            answer.add("result", reading);
            return answer.toString();
        });
    }
}
