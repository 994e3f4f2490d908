package com.lansosdk.videoeditor;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Replacement for LanSong's media probe (not served): reads a file's video and audio streams with
 * Debian's ffprobe.
 */
public class MediaInfo {
    private final String filePath;
    public String vCodecName;
    public String vPixelFmt;
    public float vDuration;
    public int vWidth;
    public int vHeight;
    public float vRotateAngle;
    public float aDuration;

    public MediaInfo(String path) {
        filePath = path;
    }

    /** Probes the file; false when it is missing or has neither video nor audio. */
    public boolean prepare() {
        if (filePath == null || !new File(filePath).isFile()) return false;
        try {
            Process p = new ProcessBuilder("ffprobe", "-v", "error", "-print_format", "json",
                    "-show_streams", "-show_format", filePath).start();
            JsonObject json = JsonParser.parseReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
            if (p.waitFor() != 0 || !json.has("streams")) return false;
            boolean found = false;
            for (JsonElement e : json.getAsJsonArray("streams")) {
                JsonObject s = e.getAsJsonObject();
                String duration = text(s, "duration");
                if (duration == null) duration = text(json.getAsJsonObject("format"), "duration");
                if ("audio".equals(text(s, "codec_type")) && aDuration == 0) {
                    aDuration = duration == null ? 0 : Float.parseFloat(duration);
                    found = true;
                }
                if (!"video".equals(text(s, "codec_type")) || vCodecName != null) continue;
                vCodecName = text(s, "codec_name");
                vPixelFmt = text(s, "pix_fmt");
                vWidth = s.get("width").getAsInt();
                vHeight = s.get("height").getAsInt();
                vDuration = duration == null ? 0 : Float.parseFloat(duration);
                JsonObject tags = s.getAsJsonObject("tags");
                String rotate = tags == null ? null : text(tags, "rotate");
                vRotateAngle = rotate == null ? 0 : Float.parseFloat(rotate);
                found = true;
            }
            return found;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    @Override
    public String toString() {
        return "MediaInfo{" + filePath + ", " + vCodecName + ", " + vPixelFmt + ", " + vWidth + "x" + vHeight
                + ", " + vDuration + "s, rotate " + vRotateAngle + ", audio " + aDuration + "s}";
    }
}
