/*
 * Base Serializable description of one watermark element's layout, covering margins, size,
 * padding, edit settings and relative placement. Its field names follow Android RelativeLayout XML
 * attributes, and WaterMarkerTextView extends it.
 */
package com.tallaria.watermarkview.base

import java.io.Serializable

open class WaterMarkerView : Serializable {
    //相对于父控件的位置
    var id: String? = null
    /**
     * Every field is nullable and starts as null, so an unset value stays distinct from zero or
     * false.
     */
    var layout_marginTop: Int? = null
    var layout_marginBottom: Int? = null
    var layout_marginLeft: Int? = null
    var layout_marginRight: Int? = null
    //控件大小
    var layout_width: Int? = null
    var layout_height: Int? = null
    //控件innerPadding值
    var paddingTop: Int? = null
    var paddingBottom: Int? = null
    var paddingLeft: Int? = null
    var paddingRight: Int? = null
    //编辑之后的相关信息
    var visible: Boolean? = null
    var visibleEditable: Boolean? = null
    var editable: Boolean? = null
    var editTitle: String? = null
    var editDescription: String? = null

    //模板关联的视图id
    var associateToId: String? = null

    //控件显示的位置
    var layout_below: String? = null
    /**
     * These placement targets and layout_below hold Strings, the same type as id, not integer
     * resource ids.
     */
    var layout_toLeftOf: String? = null
    var layout_toRightOf: String? = null
    var layout_above: String? = null
    var layout_alignParentTop: Boolean? = null
    //控件的位置
    var layout_alignParentStart: Boolean? = null
    var layout_alignParentEnd: Boolean? = null
    var layout_alignParentBottom: Boolean? = null
    //位置的居中
    var layout_centerHorizontal: Boolean? = null
    var layout_centerVertical: Boolean? = null
    var layout_centerInParent: Boolean? = null
    //模板分类标识
    var templateType: Int? = null




}
