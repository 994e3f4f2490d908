package com.prinerex.tiantianshuiyin.playbill.marker.models;

/**
 * The kind of a view added over a photo.
 */
public enum ViewType {
    TEXT, IMAGE
}
