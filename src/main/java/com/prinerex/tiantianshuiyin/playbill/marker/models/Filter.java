package com.prinerex.tiantianshuiyin.playbill.marker.models;

/**
 * A filter of the batch editor: its name, its icon and its type for GPUImageUtil.
 */
public class Filter {
    private final String name;
    private final int iconRes;
    private final int filterType;

    public Filter(String name, int iconRes, int filterType) {
        this.name = name;
        this.iconRes = iconRes;
        this.filterType = filterType;
    }

    public String getName() {
        return name;
    }

    public int getIconRes() {
        return iconRes;
    }
}
