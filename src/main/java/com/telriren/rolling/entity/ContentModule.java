package com.telriren.rolling.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One module of the home feed. type 1 is a slide show (slideshowList), type 2 a material row
 * (materialList; materialType 1 is AR, 2 is filter; style picks the layout), type 3 a banner
 * (banner); articleList holds the entries of an article module.
 */
public class ContentModule {

    @SerializedName("id")
    private int id;

    @SerializedName("type")
    private Integer type = 0;

    @SerializedName("title")
    private String title;

    @SerializedName("material_type")
    private Integer materialType = 0;

    @SerializedName("style")
    private Integer style = 0;

    @SerializedName("banner")
    private BannerItem banner;

    @SerializedName("slideshow_list")
    private List<SlideshowItem> slideshowList;

    @SerializedName("material_list")
    private List<MaterialItem> materialList;

    @SerializedName("article_list")
    private List<ContentItem> articleList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public Integer getMaterialType() {
        return materialType;
    }

    public Integer getStyle() {
        return style;
    }

    public BannerItem getBanner() {
        return banner;
    }

    public void setBanner(BannerItem banner) {
        this.banner = banner;
    }

    public List<SlideshowItem> getSlideshowList() {
        return slideshowList;
    }

    public List<MaterialItem> getMaterialList() {
        return materialList;
    }

    public List<ContentItem> getArticleList() {
        return articleList;
    }
}
