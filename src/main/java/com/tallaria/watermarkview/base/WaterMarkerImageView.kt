package com.tallaria.watermarkview.base

/**
 * An image element of a watermark template: where its picture comes from and how it is shown.
 */
class WaterMarkerImageView : WaterMarkerView() {
    var imageUrl: String? = null
    var showType: Int? = null

    override fun toString(): String {
        return "WaterMarkerImageView(imageUrl=$imageUrl, showType=$showType)"
    }
}
