package com.gtdev5.geetolsdk.mylibrary.http;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.initialization.GeetolSDK;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;
import com.gtdev5.geetolsdk.mylibrary.util.DeviceUtils;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.Utils;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Stand-in for the SDK's HTTP client: each call posts a form (the device id, the app's package and
 * version, the logged-in user, then the call's own fields) to the SDK server's base URL plus the
 * command, and hands the JSON answer, parsed into the callback's type, to the main thread.
 */
public class HttpUtils {
    private static HttpUtils mInstance;
    private final OkHttpClient mClient = new OkHttpClient();
    private final Gson mGson = new Gson();

    public static synchronized HttpUtils getInstance() {
        if (mInstance == null) mInstance = new HttpUtils();
        return mInstance;
    }

    /** Registers this device with the SDK server. */
    public void postRegister(BaseCallback callback) {
        call("reg", params(), callback, null);
    }

    /** Fetches the app config (goods, switches, VIP state) and keeps it in DataSaveUtils. */
    public void postUpdate(BaseCallback callback) {
        call("update", params(), callback, json -> {
            UpdateBean bean = mGson.fromJson(json, UpdateBean.class);
            if (bean != null && bean.getIssucc()) DataSaveUtils.getInstance().saveAppData(bean);
        });
    }

    /** Fetches the photo-store parameters and keeps them under {@code ali_oss_param}. */
    public void getAliOss(BaseCallback callback) {
        call("get_ali_oss", params(), callback, json -> {
            JsonElement data = json.getAsJsonObject().get("data");
            if (data != null && !data.isJsonNull()) SpUtils.getInstance().putString("ali_oss_param", data.toString());
        });
    }

    /** Creates an order (type 1 = pay) for product pid, paid by pway (1 WeChat, 2 Alipay). */
    public void postOrder(int type, int pid, float amount, int pway, BaseCallback callback) {
        Map<String, String> map = params();
        map.put("type", String.valueOf(type));
        map.put("pid", String.valueOf(pid));
        map.put("amount", String.valueOf(amount));
        map.put("pway", String.valueOf(pway));
        call("order.od", map, callback, null);
    }

    /** Asks the server to send an SMS code to tel; the answer's code is the key to log in with. */
    public void getVarCode(String tel, String tpl, String sign, BaseCallback callback) {
        Map<String, String> map = params();
        map.put("tel", tel);
        map.put("tpl", tpl);
        map.put("sign", sign);
        call("getvarcode", map, callback, null);
    }

    /** Logs in with the SMS code sent to tel under the key from getVarCode. */
    public void userCodeLogin(String tel, String smsCode, String smsKey, BaseCallback callback) {
        Map<String, String> map = params();
        map.put("tel", tel);
        map.put("smscode", smsCode);
        map.put("smskey", smsKey);
        call("sms.userlogin", map, callback, null);
    }

    /** Asks whether a newer version of the app exists. */
    public void postNews(BaseCallback callback) {
        call("getnew", params(), callback, null);
    }

    /** Lists the user's feedback tickets, page by page. */
    public void getServices(int page, int limit, BaseCallback callback) {
        Map<String, String> map = params();
        map.put("page", String.valueOf(page));
        map.put("limit", String.valueOf(limit));
        call("service.list", map, callback, null);
    }

    /** The messages of one feedback ticket. */
    public void getServiceDetails(int id, BaseCallback callback) {
        Map<String, String> map = params();
        map.put("id", String.valueOf(id));
        call("service.details", map, callback, null);
    }

    /** Files a feedback ticket with its images, uploaded with it. */
    public void addService(String type, String title, String describe, List<File> images, BaseCallback callback) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        Map<String, String> map = params();
        map.put("type", type);
        map.put("title", title);
        map.put("describe", describe);
        for (Map.Entry<String, String> e : map.entrySet()) {
            body.addFormDataPart(e.getKey(), e.getValue() == null ? "" : e.getValue());
        }
        for (File image : images) {
            body.addFormDataPart("img", image.getName(), RequestBody.create(MediaType.parse("image/*"), image));
        }
        send(new Request.Builder().url(GeetolSDK.getBaseUrl() + "service.add").post(body.build()).build(), callback, null);
    }

    /** Posts another command of the SDK server with the common fields and the given ones. */
    public void post(String command, Map<String, String> fields, BaseCallback callback) {
        Map<String, String> map = params();
        map.putAll(fields);
        call(command, map, callback, null);
    }

    /** Posts a form to any server, with no common fields. */
    public void postUrl(String url, Map<String, String> fields, BaseCallback callback) {
        post(url, fields, callback, null);
    }

    private Map<String, String> params() {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("device", DeviceUtils.getSpDeviceId());
        map.put("appid", GeetolSDK.getContext().getPackageName());
        map.put("ver", Utils.getVersion(GeetolSDK.getContext()));
        map.put("user_id", Utils.getUserId());
        map.put("ukey", SpUtils.getInstance().getString("user_key"));
        return map;
    }

    private static void main(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private interface Keeper {
        void keep(JsonElement json);
    }

    private void call(String command, Map<String, String> params, BaseCallback callback, Keeper keeper) {
        post(GeetolSDK.getBaseUrl() + command, params, callback, keeper);
    }

    private void post(String url, Map<String, String> params, BaseCallback callback, Keeper keeper) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
        }
        send(new Request.Builder().url(url).post(form.build()).build(), callback, keeper);
    }

    private void send(Request request, BaseCallback callback, Keeper keeper) {
        callback.onRequestBefore();
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main(() -> callback.onFailure(request, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        main(() -> callback.onError(response, response.code(), null));
                        return;
                    }
                    JsonElement json = JsonParser.parseString(response.body().string());
                    if (keeper != null) keeper.keep(json);
                    Object result = mGson.fromJson(json, callback.mType);
                    main(() -> callback.onSuccess(response, result));
                } catch (Exception e) {
                    main(() -> callback.onError(response, response.code(), e));
                }
            }
        });
    }
}
