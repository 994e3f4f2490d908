/*
 * Text element of a watermark: WaterMarkerView layout fields plus text styling, with an enum that
 * pairs each placeholder kind with a code and a format.
 */
package com.tallaria.watermarkview.base

class WaterMarkerTextView : WaterMarkerView() {
    var textSize: Int? = null
    var textHoldPlaces: Array<Int?>? = null
    var defaultText: String? = null
    var lines: Int? = 1
    var textColor: String? = ""
    var textStyle: Int?=null
    var font: String? = null

    override fun toString(): String {
        return "WaterMarkerTextView(textSize=$textSize, textHoldPlaces=${
            textHoldPlaces?.contentToString()
        }, defaultText=$defaultText, lines=$lines, textColor=$textColor, font=$font)"
    }

    enum class TextHolderPlaceType(val type: Int, val format: String) {
        Common(-1, ""),
        Weather(0, "current_condition"),
        Weather_temperature(1, "current_temperature"),

        /**
         * These are java.util.Formatter date conversions: %tF gives year-month-day, %tR 24-hour
         * hour:minute, %te the unpadded day, %tA the weekday name, %tb the short month and %tY the
         * four-digit year.
         */
        Date_Y_M_D(2, "%tF"),
        Date_H_M_S(3, "%tR"),
        Date_Day(4, "%te"),
        Date_Week(5, "%tA"),
        Date_Month(6, "%tb"),
        /**
         * Codes do not follow declaration order: Date_Year (9) comes before Location (7).
         */
        Date_Year(9, "%tY"),
        Location(7, "AIO"),
        Lat(8, ""),
        AutoNum(10, "")
    }
}
