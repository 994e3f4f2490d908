package com.prinerex.tiantianshuiyin.playbill.popmenu;

/**
 * An entry of a DropPopMenu: its icon, its id and its title.
 */
public class MenuItem {
    private final int iconResId;
    private final int itemId;
    private final String itemTitle;

    public MenuItem(int iconResId, int itemId, String itemTitle) {
        this.iconResId = iconResId;
        this.itemId = itemId;
        this.itemTitle = itemTitle;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getItemTitle() {
        return itemTitle;
    }
}
