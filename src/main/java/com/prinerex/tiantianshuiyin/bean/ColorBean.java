package com.prinerex.tiantianshuiyin.bean;

/**
 * A colour of the palette: its hex value and the swatch drawn for it.
 */
public class ColorBean {
    private final String color;
    private final int image;

    public ColorBean(String color, int image) {
        this.color = color;
        this.image = image;
    }

    public String getColor() {
        return color;
    }

    public int getImage() {
        return image;
    }
}
