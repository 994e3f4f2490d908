package com.prinerex.tiantianshuiyin.easyphotos.models.puzzle;

import android.graphics.RectF;

/**
 * A collage layout: its areas, in piece order, as rectangles in fractions (0 to 1) of the whole
 * picture. Made by {@link PuzzleUtils}, which names it by type (1, straight) and theme id.
 */
public class PuzzleLayout {
    private final int type;
    private final int themeId;
    private final RectF[] areas;

    PuzzleLayout(int type, int themeId, RectF[] areas) {
        this.type = type;
        this.themeId = themeId;
        this.areas = areas;
    }

    public int getType() {
        return type;
    }

    public int getThemeId() {
        return themeId;
    }

    public int getAreaCount() {
        return areas.length;
    }

    /** A copy of the index-th area, in fractions of the whole width and height. */
    public RectF getArea(int index) {
        return new RectF(areas[index]);
    }
}
