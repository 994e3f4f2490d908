package com.prinerex.tiantianshuiyin.easyphotos.models.puzzle;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * The straight collage layouts for 1 to 6 pieces. Each is written as the number of pieces in each
 * equal-height row ("1,2": one wide piece over two); a leading "|" turns rows into columns. The
 * theme id is the layout's place in the list of its piece count.
 */
public class PuzzleUtils {
    public static final int TYPE_STRAIGHT = 1;
    private static final int MIN_LIB_PIECES = 2;
    private static final String[][] STRAIGHT = {
            {"1"},
            {"2", "1,1"},
            {"3", "1,1,1", "1,2", "2,1", "|1,2", "|2,1"},
            {"2,2", "4", "1,1,1,1", "1,3", "3,1", "|1,3", "|3,1"},
            {"2,3", "3,2", "|2,3", "|3,2", "1,3,1", "2,1,2"},
            {"3,3", "2,2,2", "1,2,3", "3,2,1", "|1,2,3", "2,4"},
    };

    public static PuzzleLayout getPuzzleLayout(int type, int pieceCount, int themeId) {
        if (type != TYPE_STRAIGHT || pieceCount < 1 || pieceCount > STRAIGHT.length) {
            throw new IllegalArgumentException("no layout of type " + type + " for " + pieceCount + " pieces");
        }
        return build(themeId, STRAIGHT[pieceCount - 1][themeId]);
    }

    /** The layouts for this many pieces, in theme id order. */
    public static List<PuzzleLayout> getCurrentPuzzleLayouts(int pieceCount) {
        List<PuzzleLayout> layouts = new ArrayList<>();
        for (int themeId = 0; themeId < STRAIGHT[pieceCount - 1].length; themeId++) {
            layouts.add(getPuzzleLayout(TYPE_STRAIGHT, pieceCount, themeId));
        }
        return layouts;
    }

    /** Every layout of 2 pieces or more (a collage of one is none), by piece count. */
    public static List<PuzzleLayout> getAllStraightPuzzleLayouts() {
        List<PuzzleLayout> layouts = new ArrayList<>();
        for (int count = MIN_LIB_PIECES; count <= STRAIGHT.length; count++) {
            layouts.addAll(getCurrentPuzzleLayouts(count));
        }
        return layouts;
    }

    private static PuzzleLayout build(int themeId, String spec) {
        boolean columns = spec.startsWith("|");
        String[] lines = spec.replace("|", "").split(",");
        List<RectF> areas = new ArrayList<>();
        for (int line = 0; line < lines.length; line++) {
            int pieces = Integer.parseInt(lines[line]);
            float top = (float) line / lines.length;
            float bottom = (float) (line + 1) / lines.length;
            for (int i = 0; i < pieces; i++) {
                float left = (float) i / pieces;
                float right = (float) (i + 1) / pieces;
                areas.add(columns ? new RectF(top, left, bottom, right) : new RectF(left, top, right, bottom));
            }
        }
        return new PuzzleLayout(TYPE_STRAIGHT, themeId, areas.toArray(new RectF[0]));
    }
}
