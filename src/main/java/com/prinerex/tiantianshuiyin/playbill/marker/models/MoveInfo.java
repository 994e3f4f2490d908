package com.prinerex.tiantianshuiyin.playbill.marker.models;

/**
 * Where a view added over a photo was moved to.
 */
public class MoveInfo {
}
