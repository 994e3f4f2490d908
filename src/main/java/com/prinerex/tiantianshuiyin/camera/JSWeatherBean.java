/*
 * Holds a weather service reply as serializable public fields: a status code and message wrapping
 * one Weather result. That result carries lists of life indexes, daily and hourly forecasts, plus
 * an AQI object whose readings are all strings. Weather's helper methods turn those strings into
 * display values. Each helper checks that aqi and the field it reads are non-null and non-empty,
 * parses the text to a number, and walks fixed bands from low to high to pick a color int, a grade
 * label or an advice sentence. Missing data gives the color #25B086 or the label 未知.
 */
package com.prinerex.tiantianshuiyin.camera;

import android.graphics.Color;

import java.io.Serializable;
import java.util.List;

/**
 * 功能: 最新的天气信息
 */
public class JSWeatherBean implements Serializable {

    public int status; //状态， 0 表示状态正常， 非 0 表示服务异常
    public String msg; //返回消息
    public Weather result; //天气返回的结果集合

    /**
     * The text starts with JSWeatherData rather than the class name, so searches in logs must use
     * that prefix.
     */
    @Override
    public String toString() {
        return "JSWeatherData{" +
                "status=" + status +
                ", msg='" + msg + '\'' +
                ", result=" + result +
                '}';
    }

    /**
     * Every reading, numeric or not, is the String as received. Within this class, only the
     * aqi-based helpers below parse anything, so callers must convert temp, humidity or pressure
     * themselves.
     */
    public static class Weather implements Serializable {
        public String city;
        public String cityid;
        public String citycode;
        public String date;
        public String week;
        public String weather;    /*"weather":"多云",*/
        //当前温度
        public String temp;  /*"temp":"18",*/
        //最高温度
        public String temphigh; /*"temphigh":"18",*/
        //最低温度
        public String templow;  /*"templow":"18",*/
        //天气类型标识
        public String img; /*"img":"0",*/
        public String humidity;/*"humidity":"20",*/
        public String pressure; /*"pressure":"990",*/
        public String windspeed;/*"windspeed":"3.9",*/
        public String winddirect;//风向
        public String windpower;/*"windpower":"3级",*/
        public String updatetime;
        public List<LifeIndex> index;//数组(有些天气类型不返回该字段)
        public AQI aqi;//object(有些天气类型不返回该字段))
        public List<Daily> daily;//未来每天的天气
        public List<Hourly> hourly;//逐小时的天气


        /*pm10在对应区间来转换对应颜色*/
        public int getPm10Color() {
            // Reads pm1024, not pm10. The inclusive bands are 0–50, 51–150, 151–250, 251–350,
            // 351–420 and 421 up, each with its own color; "51" lands in the second band and gives
            // #ECC445. Because the value is a float, text between bands such as "50.5", or a
            // negative number, matches no branch and reaches the final return. Non-numeric text
            // makes Float.parseFloat throw NumberFormatException.
            if (aqi == null || aqi.pm1024 == null || aqi.pm1024.isEmpty()) {
                return Color.parseColor("#25B086");
            }
            float pm10 = Float.parseFloat(aqi.pm1024);
            if (pm10 >= 0 && pm10 <= 50) {
                return Color.parseColor("#25B086");
            } else if (pm10 >= 51 && pm10 <= 150) {
                return Color.parseColor("#ECC445");
            } else if (pm10 >= 151 && pm10 <= 250) {
                return Color.parseColor("#f19e2f");
            } else if (pm10 >= 251 && pm10 <= 350) {
                return Color.parseColor("#E75F5F");
            } else if (pm10 >= 351 && pm10 <= 420) {
                return Color.parseColor("#9859b9");
            } else if (pm10 >= 421) {
                return Color.parseColor("#8a2D47");
            }
            return Color.parseColor("#25B086");
        }


        /**
         * Grades the aqi field using the cut points 50, 100, 150, 200 and 300, which getAqiColor
         * and getAqiInfo share. For example, "84" returns 良. Integer.parseInt takes only whole
         * numbers, so "84.5" or other text throws NumberFormatException, and a negative value
         * keeps 未知.
         */
        public String getAqi() {
            String value = "未知";
            if (aqi == null || aqi.aqi == null || aqi.aqi.isEmpty()) {
                return value;
            }
            int aq = Integer.parseInt(aqi.aqi);
            if (aq >= 0 && aq <= 50) {
                value = "优";
            } else if (aq >= 51 && aq <= 100) {
                value = "良";
            } else if (aq >= 101 && aq <= 150) {
                value = "轻度";
            } else if (aq >= 151 && aq <= 200) {
                value = "中度";
            } else if (aq >= 201 && aq <= 300) {
                value = "重度";
            } else if (aq >= 301) {
                value = "严重";
            }
            return value;
        }
        /*pm25在对应区间来转换对应颜色*/

        public int getPm25Color() {
            // Reads pm2_524, with bands 0–35, 36–75, 76–115, 116–150, 151–250 and 251 up. It uses
            // the same six colors in the same order as getPm10Color: "85" is in the third band and
            // gives #f19e2f. A fraction falling between bands, such as 35.5, reaches the final
            // return.
            if (aqi == null || aqi.pm2_524 == null || aqi.pm2_524.isEmpty()) {
                return Color.parseColor("#25B086");
            }
            float pm25 = Float.parseFloat(aqi.pm2_524);
            if (pm25 >= 0 && pm25 <= 35) {
                return Color.parseColor("#25B086");
            } else if (pm25 >= 36 && pm25 <= 75) {
                return Color.parseColor("#ECC445");
            } else if (pm25 >= 76 && pm25 <= 115) {
                return Color.parseColor("#f19e2f");
            } else if (pm25 >= 116 && pm25 <= 150) {
                return Color.parseColor("#E75F5F");
            } else if (pm25 >= 151 && pm25 <= 250) {
                return Color.parseColor("#9859b9");
            } else if (pm25 >= 251) {
                return Color.parseColor("#8a2D47");
            }
            return Color.parseColor("#25B086");
        }

        /*------------------co----------------------*/
        public int getCoColor() {
            // Reads co24, with bands 0–5, 6–10, 11–35, 36–60, 61–90 and 91 up. An empty co24, as
            // in the sample, returns early through the isEmpty check. "0.8" falls in the first
            // band, while "5.5" matches no band and reaches the final return.
            if (aqi == null || aqi.co24 == null || aqi.co24.isEmpty()) {
                return Color.parseColor("#25B086");
            }
            float co = Float.parseFloat(aqi.co24);
            if (co >= 0 && co <= 5) {
                return Color.parseColor("#25B086");
            } else if (co >= 6 && co <= 10) {
                return Color.parseColor("#ECC445");
            } else if (co >= 11 && co <= 35) {
                return Color.parseColor("#f19e2f");
            } else if (co >= 36 && co <= 60) {
                return Color.parseColor("#E75F5F");
            } else if (co >= 61 && co <= 90) {
                return Color.parseColor("#9859b9");
            } else if (co >= 91) {
                return Color.parseColor("#8a2D47");
            }
            return Color.parseColor("#25B086");
        }

        /*------------------no2----------------------*/
        public int getNO2Color() {
            // Reads no224, with bands 0–40, 41–80, 81–180, 181–280, 281–565 and 566 up, mapped to
            // the same six colors in order.
            if (aqi == null || aqi.no224 == null || aqi.no224.isEmpty()) {
                return Color.parseColor("#25B086");
            }
            float no2 = Float.parseFloat(aqi.no224);
            if (no2 >= 0 && no2 <= 40) {
                return Color.parseColor("#25B086");
            } else if (no2 >= 41 && no2 <= 80) {
                return Color.parseColor("#ECC445");
            } else if (no2 >= 81 && no2 <= 180) {
                return Color.parseColor("#f19e2f");
            } else if (no2 >= 181 && no2 <= 280) {
                return Color.parseColor("#E75F5F");
            } else if (no2 >= 281 && no2 <= 565) {
                return Color.parseColor("#9859b9");
            } else if (no2 >= 566) {
                return Color.parseColor("#8a2D47");
            }
            return Color.parseColor("#25B086");
        }

        /*------------------so2----------------------*/
        public int getSO2Color() {
            // Reads so224 and uses only five bands: 0–150, 151–500, 501–650, 651–800 and 801 up.
            // The top band therefore returns #9859b9, and #8a2D47 never comes from this method;
            // "19" gives the first band.
            if (aqi == null || aqi.so224 == null || aqi.so224.isEmpty()) {
                return Color.parseColor("#25B086");
            }
            float so2 = Float.parseFloat(aqi.so224);
            if (so2 >= 0 && so2 <= 150) {
                return Color.parseColor("#25B086");
            } else if (so2 >= 151 && so2 <= 500) {
                return Color.parseColor("#ECC445");
            } else if (so2 >= 501 && so2 <= 650) {
                return Color.parseColor("#f19e2f");
            } else if (so2 >= 651 && so2 <= 800) {
                return Color.parseColor("#E75F5F");
            } else if (so2 >= 801) {
                return Color.parseColor("#9859b9");
            }
            return Color.parseColor("#25B086");
        }


        /*------------------o3----------------------*/
        public int getO3Color() {
            // Reads the plain o3 field rather than o324, with bands 0–160, 161–200, 201–300,
            // 301–400, 401–800 and 801 up. For example, "113" falls in the first band.
            if (aqi == null || aqi.o3 == null || aqi.o3.isEmpty()) {
                return Color.parseColor("#25B086");
            }
            float o3 = Float.parseFloat(aqi.o3);
            if (o3 >= 0 && o3 <= 160) {
                return Color.parseColor("#25B086");
            } else if (o3 >= 161 && o3 <= 200) {
                return Color.parseColor("#ECC445");
            } else if (o3 >= 201 && o3 <= 300) {
                return Color.parseColor("#f19e2f");
            } else if (o3 >= 301 && o3 <= 400) {
                return Color.parseColor("#E75F5F");
            } else if (o3 >= 401 && o3 <= 800) {
                return Color.parseColor("#9859b9");
            } else if (o3 >= 801) {
                return Color.parseColor("#8a2D47");
            }
            return Color.parseColor("#25B086");
        }

        /*------------------Aqi----------------------*/
        public int getAqiColor() {
            // Uses the same integer parse and cut points as getAqi, so the label and color always
            // change together. For example, "84" gives #ECC445, and a decimal string throws
            // NumberFormatException.
            if (aqi == null || aqi.aqi == null || aqi.aqi.isEmpty()) {
                return Color.parseColor("#25B086");
            }
            int aq = Integer.parseInt(aqi.aqi);
            if (aq >= 0 && aq <= 50) {
                return Color.parseColor("#25B086");
            } else if (aq >= 51 && aq <= 100) {
                return Color.parseColor("#ECC445");
            } else if (aq >= 101 && aq <= 150) {
                return Color.parseColor("#f19e2f");
            } else if (aq >= 151 && aq <= 200) {
                return Color.parseColor("#E75F5F");
            } else if (aq >= 201 && aq <= 300) {
                return Color.parseColor("#9859b9");
            } else if (aq >= 301) {
                return Color.parseColor("#8a2D47");
            }
            return Color.parseColor("#25B086");
        }


        /*空气质量的处理*/
        public String getAqiInfo() {
            // Picks one of six fixed advice sentences by the same AQI bands, returning 未知 for
            // missing or negative values. The text is built in rather than taken from
            // aqiinfo.affect or aqiinfo.measure.
            String info = "未知";
            if (aqi == null || aqi.aqi == null || aqi.aqi.isEmpty()) {
                return info;
            }
            int aq = Integer.parseInt(aqi.aqi);
            if (aq >= 0 && aq <= 50) {
                return "空气质量令人满意，基本无空气污染，各类人群可正常外出活动";
            } else if (aq >= 51 && aq <= 100) {
                return "某些污染物可能对极少数异常敏感人群健康有较弱影响，建议极少数异常敏感人群应减少户外活动。";
            } else if (aq >= 101 && aq <= 150) {
                return "易感人群症状有轻度加剧，健康人群出现刺激症状。建议儿童、老年人及心脏病、呼吸系统疾病患者应减少长时间、高强度的户外锻炼。";
            } else if (aq >= 151 && aq <= 200) {
                return "进一步加剧易感人群症状，可能对健康人群心脏、呼吸系统有影响，建议疾病患者避免长时间、高强度的户外锻练，一般人群适量减少户外运动。";
            } else if (aq >= 201 && aq <= 300) {
                return "心脏病和肺病患者症状显著加剧，运动耐受力降低，健康人群普遍出现症状，建议儿童、老年人和心脏病、肺病患者应停留在室内，停止户外运动，一般人群减少户外运动。";
            } else if (aq >= 301) {
                return "健康人群运动耐受力降低，有明显强烈症状，提前出现某些疾病，建议儿童、老年人和病人应当留在室内，避免体力消耗，一般人群应避免户外活动。";
            }
            return info;
        }

        /**
         * Lists every Weather field. LifeIndex, AQI, Daily and Hourly do not override toString, so
         * the nested objects print as a class name plus hash code.
         */
        @Override
        public String toString() {
            return "Weather{" +
                    "city='" + city + '\'' +
                    ", cityid='" + cityid + '\'' +
                    ", citycode='" + citycode + '\'' +
                    ", date='" + date + '\'' +
                    ", week='" + week + '\'' +
                    ", weather='" + weather + '\'' +
                    ", temp='" + temp + '\'' +
                    ", temphigh='" + temphigh + '\'' +
                    ", templow='" + templow + '\'' +
                    ", img='" + img + '\'' +
                    ", humidity='" + humidity + '\'' +
                    ", pressure='" + pressure + '\'' +
                    ", windspeed='" + windspeed + '\'' +
                    ", winddirect='" + winddirect + '\'' +
                    ", windpower='" + windpower + '\'' +
                    ", updatetime='" + updatetime + '\'' +
                    ", index=" + index +
                    ", aqi=" + aqi +
                    ", daily=" + daily +
                    ", hourly=" + hourly +
                    '}';
        }


        /**
         * A single life index entry: a name, a value and detail text, each kept as received.
         */
        public static class LifeIndex implements Serializable {
            public String iname;
            public String ivalue;
            public String detail;
        }

        //空气质量
        public static class AQI implements Serializable {
            /**
             * Several readings come in pairs, such as no2/no224, pm10/pm1024 and o3/o324.
             * Weather's color helpers read the paired field for PM10, PM2.5, CO, NO2 and SO2, but
             * the plain o3 and aqi fields.
             */
            public String timepoint; /*"timepoint":"11:00",*/
            //二氧化氮
            public String no2; /*"no2":"10",*/
            //二氧化硫
            public String so2;/*"so2":"19",*/
            //一氧化碳
            public String co;/*"co":"0.8",*/
            //PM2.5
            public String pm2_5;/*"pm2_5":"85",*/
            //PM10
            public String pm10;/*"pm10":"51",*/
            //臭氧
            public String o3;/*"o3":"113",*/
            //空气质量指数类别，有“优、良、轻度污染、中度污染、重度污染、严重污染”six types
            public String quality;/*"quality":"良",*/
            public String primarypollutant; /*"primarypollutant":"","*/

            public String o38;/*"o38":"",*/
            public String o324;/*"o324":"113",*/
            public String co24;/*"co24":"","*/

            public String io3;/*"io3":"0",*/
            public String io38;/*"io38":"",*/
            public String no224;/*"no224":"",*/
            public String ino2;/*"ino2":"37",*/
            public String so224;/*"so224":"19",*/
            public String iso2;/*"iso2":"61",*/
            public String pm1024;/*"pm1024":"51",*/
            public String pm2_524;/*"pm2_524":"85",*/
            public String ipm2_5;/*"ipm2_5":"164",*/
            public String ipm10;/*"ipm10":"100","*/
            public String ico;
            //空气质量指数
            public String aqi;/*"aqi":"84",*/
            /**
             * The service's own level, color and advice. Weather's helpers ignore it and derive
             * their values from the numeric fields.
             */
            public AQIInfo aqiinfo; /*"aqiinfo":*/

            //里面的对象信息
            public static class AQIInfo implements Serializable {
                //空气质量等级
                public String level;  /*"level":"良"*/
                //空气质量指数等级级别颜色
                public String color;  /*"color":"#04cb09",*/
                //影响
                public String affect; /*"affect":"对空气质量可接受，但某些污染物可能对极少数异常敏感人群健康有较弱影响。",*/
                //注意
                public String measure;/*"measure":"极少数异常敏感人群应减少户外活动。"*/
            }
        }


        /**
         * One forecast day with sunrise and sunset times and separate night and day DayInfo parts,
         * which stay null when not set.
         */
        public static class Daily implements Serializable {
            public String date;
            public String week;   /*"week":"星期五"*/
            public String sunrise;/*"sunrise":"7:25",*/
            public String sunset;/*"sunset":"17:45",*/

            public DayInfo night; /*"night":*/
            public DayInfo day;    /*"day":*/

            /**
             * Shared by the day and night halves of a Daily entry; img holds the weather type
             * identifier as text.
             */
            public static class DayInfo implements Serializable {
                public String weather;   /*"weather":"小雨转大雨",*/
                public String img;        /*"img":"8",*/
                public String templow;    /*"templow":"12",*/
                public String winddirect; /*"winddirect":"南风",*/
                public String windpower;  /*"windpower":"3级 "*/
            }


        }

        /**
         * One hour's time, weather text, weather type identifier and temperature, all as strings.
         */
        public static class Hourly implements Serializable {

            public String time;
            public String weather;
            public String img;
            public String temp;
        }
    }
}
