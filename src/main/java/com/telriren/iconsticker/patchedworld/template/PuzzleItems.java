package com.telriren.iconsticker.patchedworld.template;

/**
 * The ratio styles the collage offers.
 */
public final class PuzzleItems {

    public static final PuzzleItem FIRST = new PuzzleItem("1:1", "1:1", 1, 1);
    public static final PuzzleItem SECOND = new PuzzleItem("3:4", "3:4", 3, 4);
    public static final PuzzleItem THIRD = new PuzzleItem("4:3", "4:3", 4, 3);
    public static final PuzzleItem FOURTH = new PuzzleItem("9:16", "9:16", 9, 16);
    public static final PuzzleItem FIFTH = new PuzzleItem("16:9", "16:9", 16, 9);
    public static final PuzzleItem SIXTH = new PuzzleItem("2:3", "2:3", 2, 3);
    public static final PuzzleItem SEVENTH = new PuzzleItem("3:2", "3:2", 3, 2);
    public static final PuzzleItem DEFAULT_ITEM = FIRST;

    private PuzzleItems() {
    }
}
