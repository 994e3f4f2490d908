package com.prinerex.tiantianshuiyin.bean;

import java.io.Serializable;

/**
 * A text box of a template: its text, colour (hex without '#'), size, box and centre, alignment
 * (0 centre, 1 left, else right), direction (0 horizontal) and kind (1 title, 2 contact).
 */
public class TextInfo implements Serializable {
    private String text;
    private String textColor;
    private int textSize;
    private int width;
    private int height;
    private int marginX;
    private int marginY;
    private int align;
    private int direction;
    private int textType;

    public String getText() {
        return text;
    }

    public String getTextColor() {
        return textColor;
    }

    public int getTextSize() {
        return textSize;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getMarginX() {
        return marginX;
    }

    public int getMarginY() {
        return marginY;
    }

    public int getAlign() {
        return align;
    }

    public int getDirection() {
        return direction;
    }

    public int getTextType() {
        return textType;
    }

    @Override
    public String toString() {
        return "TextInfo{" + text + ", " + width + "x" + height + " at " + marginX + "," + marginY + "}";
    }
}
