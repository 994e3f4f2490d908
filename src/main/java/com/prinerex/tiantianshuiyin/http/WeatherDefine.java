package com.prinerex.tiantianshuiyin.http;

import com.google.gson.Gson;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.prinerex.tiantianshuiyin.camera.JSWeatherBean;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The weather of a city from the app backend (the common_url preference plus "weather"). Its
 * calls block, so they run off the main thread.
 */
public class WeatherDefine {
    private static final WeatherDefine INSTANCE = new WeatherDefine();
    private final OkHttpClient client = new OkHttpClient();

    public static WeatherDefine getInstance() {
        return INSTANCE;
    }

    /** The current weather of the city. */
    public JSWeatherBean getJSWeatherBean(String city) throws IOException {
        String url = SpUtils.getInstance().getString("common_url", "http://backend.example/app/") + "weather";
        Request request = new Request.Builder().url(url).post(new FormBody.Builder().add("city", city).build()).build();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("weather: HTTP " + response.code());
            }
            return new Gson().fromJson(response.body().string(), JSWeatherBean.class);
        }
    }
}
