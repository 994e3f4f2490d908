package com.gtdev5.geetolsdk.mylibrary.beans;

import java.io.Serializable;

/**
 * Stand-in for the photo-store parameters of the SDK: the bucket and the endpoint to reach it.
 */
public class AliOssBean implements Serializable {
    private String bucketName;
    private String endpoint;

    public String getBucketName() {
        return bucketName;
    }

    public String getEndpoint() {
        return endpoint;
    }
}
