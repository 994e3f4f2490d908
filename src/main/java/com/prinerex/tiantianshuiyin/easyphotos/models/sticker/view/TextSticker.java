package com.prinerex.tiantianshuiyin.easyphotos.models.sticker.view;

/**
 * A text over a picture as EditFragment edits it: the text, its colour and its alpha (0 to 255).
 */
public class TextSticker {
    private String text;
    private int textColor;
    private int textAlpha = 255;

    public TextSticker(String text, int textColor) {
        this.text = text;
        this.textColor = textColor;
    }

    public String getText() {
        return text;
    }

    public void resetText(String text) {
        this.text = text;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextAlpha() {
        return textAlpha;
    }

    public void setTextAlpha(int textAlpha) {
        this.textAlpha = textAlpha;
    }
}
