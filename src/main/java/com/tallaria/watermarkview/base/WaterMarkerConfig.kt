/*
 * Serializable bean for one watermark template, holding metadata, flags and arrays of image and
 * text elements that toString prints in full.
 */
package com.tallaria.watermarkview.base

import java.io.Serializable

class WaterMarkerConfig : Serializable {
    var waterId: Int? = 0
    var name: String? = ""
    var tabType: String? = ""
    var waterUrl: String? = ""
    var isVip: Boolean? = null
    var editable: Boolean? = null
    var remark: String? = null
    var imageViews: Array<WaterMarkerImageView>? = null
    var textViews: Array<WaterMarkerTextView>? = null
    var location: String? = null

    override fun toString(): String {
        // contentToString prints the array elements instead of the array's type and hash; an unset
        // array prints as null.
        return "WaterMarkerConfig(waterId=$waterId, name=$name, tabType=$tabType, waterUrl=$waterUrl, isVip=$isVip, editable=$editable, remark=$remark, imageViews=${imageViews?.contentToString()}, textViews=${textViews?.contentToString()}, location=$location)"
    }


}
