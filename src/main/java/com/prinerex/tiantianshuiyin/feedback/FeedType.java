package com.prinerex.tiantianshuiyin.feedback;

/**
 * A feedback category and whether it is the chosen one.
 */
public class FeedType {
    private final String type;
    private boolean checked;

    public FeedType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
