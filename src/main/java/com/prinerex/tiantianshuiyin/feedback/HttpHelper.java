package com.prinerex.tiantianshuiyin.feedback;

import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Account calls made to the SDK server beyond the SDK's own.
 */
public class HttpHelper {

    /**
     * Cancels the logged-in account, proven by the SMS code sent to its phone under the key from
     * the code request.
     */
    public static void loginOut(String phone, String smsCode, String smsKey, BaseCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("tel", phone);
        map.put("smscode", smsCode);
        map.put("smskey", smsKey);
        HttpUtils.getInstance().post("user.logout", map, callback);
    }
}
