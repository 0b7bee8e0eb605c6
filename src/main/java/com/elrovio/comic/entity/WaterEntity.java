package com.elrovio.comic.entity;

/**
 * 一个水印素材，来自 assets 里的水印列表（Gson 解析）
 */
public class WaterEntity {
    private int id;
    /**
     * Thumbnail, relative to the watermark asset folder.
     */
    private String thumb;
    /**
     * The watermark picture, relative to the watermark asset folder.
     */
    private String materialPath;

    public int getId() {
        return id;
    }

    public String getThumb() {
        return thumb;
    }

    public String getMaterialPath() {
        return materialPath;
    }

    /**
     * Same watermark when both are absent or both have the same id.
     */
    public static boolean isSame(WaterEntity a, WaterEntity b) {
        if (a == null || b == null) {
            return a == b;
        }
        return a.id == b.id;
    }
}
