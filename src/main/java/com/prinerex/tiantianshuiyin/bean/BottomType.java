package com.prinerex.tiantianshuiyin.bean;

/**
 * The tools of the photo and video editors' bottom bars.
 */
public enum BottomType {
    WATER_MARKER, IMAGE_STICKER, TEXT, PAINT, LABEL, FILTER, QR_CODE, FRAME, SPEED, BACK_RUN, MIRROR
}
