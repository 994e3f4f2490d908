package com.prinerex.tiantianshuiyin.bean;

/**
 * A button of an editor's bottom bar: its title and its icons when selected and not.
 */
public class BottomFuc {
    private final String title;
    private final int selectedRes;
    private final int unselectedRes;

    public BottomFuc(String title, int selectedRes, int unselectedRes) {
        this.title = title;
        this.selectedRes = selectedRes;
        this.unselectedRes = unselectedRes;
    }

    public String getTitle() {
        return title;
    }

    public int getSelectedRes() {
        return selectedRes;
    }

    public int getUnselectedRes() {
        return unselectedRes;
    }
}
