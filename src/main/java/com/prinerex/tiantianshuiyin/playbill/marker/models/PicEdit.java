package com.prinerex.tiantianshuiyin.playbill.marker.models;

/**
 * A view added over a photo, kept so that it can be drawn again: an image (its PNG bytes) or a
 * text with its colour, alpha, direction (0 horizontal, 1 vertical) and style, and where it was
 * moved to.
 */
public class PicEdit {
    private final ViewType viewType;
    private byte[] picData;
    private String text;
    private int textColor;
    private float alpha = 1;
    private int textDirection;
    private int textStyle;
    private MoveInfo moveInfo;

    public PicEdit(ViewType viewType, byte[] picData) {
        this.viewType = viewType;
        this.picData = picData;
    }

    public PicEdit(ViewType viewType, String text, int textColor, float alpha, int textDirection, int textStyle) {
        this.viewType = viewType;
        this.text = text;
        this.textColor = textColor;
        this.alpha = alpha;
        this.textDirection = textDirection;
        this.textStyle = textStyle;
    }

    public ViewType getViewType() {
        return viewType;
    }

    public byte[] getPicData() {
        return picData;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public int getTextDirection() {
        return textDirection;
    }

    public MoveInfo getMoveInfo() {
        return moveInfo;
    }

    public void setMoveInfo(MoveInfo moveInfo) {
        this.moveInfo = moveInfo;
    }
}
