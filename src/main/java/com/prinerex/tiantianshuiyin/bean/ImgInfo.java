package com.prinerex.tiantianshuiyin.bean;

import java.io.Serializable;

/**
 * An image slot of a template: its index, size and centre, its shape (0 circle, 1 and 2
 * rectangle, 3 other) and corner radius, whether it lies under the template (transparent 1) or
 * holds a QR code (imgType 1), and the path of what fills it.
 */
public class ImgInfo implements Serializable {
    private int id;
    private int transparent;
    private int width;
    private int height;
    private int marginX;
    private int marginY;
    private int shape;
    private int corner;
    private int imgType;
    private String path;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTransparent() {
        return transparent;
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

    public int getShape() {
        return shape;
    }

    public int getCorner() {
        return corner;
    }

    public int getImgType() {
        return imgType;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public String toString() {
        return "ImgInfo{" + id + ", " + width + "x" + height + " at " + marginX + "," + marginY + ", shape=" + shape + ", path=" + path + "}";
    }
}
