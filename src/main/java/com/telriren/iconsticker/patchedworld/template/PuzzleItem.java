package com.telriren.iconsticker.patchedworld.template;

/**
 * A ratio style of the collage (width : height of the world), with its label and statistics id.
 */
public class PuzzleItem {

    private final String name;
    private final String statisticId;
    private final int ratioWidth;
    private final int ratioHeight;

    public PuzzleItem(String name, String statisticId, int ratioWidth, int ratioHeight) {
        this.name = name;
        this.statisticId = statisticId;
        this.ratioWidth = ratioWidth;
        this.ratioHeight = ratioHeight;
    }

    public String getName() {
        return name;
    }

    public String getStatisticId() {
        return statisticId;
    }

    public int getRatioWidth() {
        return ratioWidth;
    }

    public int getRatioHeight() {
        return ratioHeight;
    }
}
