package com.gtdev5.geetolsdk.mylibrary.beans;

import java.util.Map;

/**
 * Stand-in for the SDK's reading of an Alipay result map: its resultStatus.
 */
public class PayResult {
    private final String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult == null ? null : rawResult.get("resultStatus");
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
