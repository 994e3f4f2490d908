package com.gtdev5.geetolsdk.mylibrary.util;

import com.google.gson.Gson;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.beans.Vip;

/**
 * Stand-in for the SDK's store of the app config: the last UpdateBean, kept as JSON in SpUtils.
 */
public class DataSaveUtils {
    private static final DataSaveUtils mInstance = new DataSaveUtils();

    public static DataSaveUtils getInstance() {
        return mInstance;
    }

    public void saveAppData(UpdateBean bean) {
        SpUtils.getInstance().putString("app_update_data", new Gson().toJson(bean));
    }

    /** The VIP state of the stored config, or null. */
    public Vip getVip() {
        UpdateBean update = getUpdate();
        return update == null ? null : update.getVip();
    }

    /** The stored config, or null when none was fetched yet. */
    public UpdateBean getUpdate() {
        String json = SpUtils.getInstance().getString("app_update_data");
        return Utils.isEmpty(json) ? null : new Gson().fromJson(json, UpdateBean.class);
    }
}
