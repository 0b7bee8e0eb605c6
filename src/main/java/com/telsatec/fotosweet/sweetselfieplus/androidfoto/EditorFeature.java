/*
 * Describes one editor entry shown to the user: its key name, display strings resolved from
 * resources, icon, deep link and code, plus state, sort and subtitle that can be set later or
 * filled from JSON by Gson through the serialized-name fields. forName is the factory: it maps
 * each supported key to a fixed set of resources and a link, and returns null for empty or unknown
 * keys. Availability is computed once in the constructor from the app settings keyed by name, and
 * the handover checks only answer for the handover key.
 */
package com.telsatec.fotosweet.sweetselfieplus.androidfoto;

import android.text.TextUtils;

import androidx.annotation.DrawableRes;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.elrovio.util.ResourceUtils;
import com.google.gson.annotations.SerializedName;
import com.telriren.styles.HelpSelfieConfig;
import com.telsatec.fotosweet.sweetselfieplus.xfoto.WebConstants;

import app.beauty.prefs.AppSettings;

public class EditorFeature {
    /**
     *  普通编辑模式
     */
    public static final String NORMAL_EDITOR = "NormalEditor";
    /**
     * 色彩增强
     */
    public static final String COLOR_PLUS = "ColorPlus";
    /**
     * 高级版
     */
    public static final String PREMIUM = "Premium";
    /**
     * 老照片修复
     */
    public static final String PHOTO_RESTORE = "PhotoRestore";

    /**
     * 夜景增强
     */
    public static final String NIGHT_PHOTO = "NightPhoto";

    /**
     * IP Store
     */
    public static final String IP_STORE = "IPStore";

    /**
     * 一键去人
     */
    public static final String REMOVE_PEOPLE = "RemovePeople";
    /**
     *一键去背景
     */
    public static final String REMOVE_BACKGROUND = "RemoveBackground";
    /**
     *手手模式
     */
    public static final String HANDOVER_MODE = "HandoverMode";
    /**
     *多人合照
     */
    public static final String GROUP_PHOTO = "GroupPhoto";
    /**
     *旅行
     */
    public static final String TRAVEL_PLUS = "TravelPlus";

    /**
     * 潮流玩法
     */
    public static final String TRENDY_APPS = "TrendyApps";

    /**
     * 一键美化
     */
    public static final String EASY_EDITOR = "EasyEditor";

    /**
     * Gson fills state, sort and name from the JSON keys named here; state and sort are only
     * stored and returned by this class.
     */
    @SerializedName("state")
    private int state;

    private String subtitle;

    /**
     * Defaults to the largest int, so in an ascending order a feature that never got a sort value
     * comes after any that did.
     */
    @SerializedName("sort")
    private int sort = Integer.MAX_VALUE;

    public int position;

    /**
     * Short title for the grid layout; starts empty and is replaced by the resolved grid string in
     * the constructor.
     */
    public String gridTitle = "";

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    private boolean highlighted = false;

    @SerializedName("name")
    private String name;
    private String title;
    private String description;
    private @DrawableRes
    int iconRes;
    private int level;
    private boolean featured;
    private boolean recommended;

    private String deepLink;

    public int getIconRes() {
        return iconRes;
    }

    public String getCode() {
        return code;
    }

    private String code;

    /**
     * The three text resource ids are turned into strings here, once, so the stored title, grid
     * title and description stay fixed for the instance's life.
     */
    public EditorFeature(String name,int title,int grid,int des,int icon,int level,boolean featured,boolean recommed,String deepLink,String code){
        this.name = name;
        this.title = ResourceUtils.getString(title);
        this.gridTitle = ResourceUtils.getString(grid);
        this.description = ResourceUtils.getString(des);
        this.iconRes = icon;
        this.level = level;
        this.featured = featured;
        this.recommended = recommed;
        this.deepLink = deepLink;
        this.code = code;

        // Fixed at construction: NormalEditor is never available, and any other name takes its
        // setting from AppSettings under that name. A later setName does not recompute it.
        this.available = !NORMAL_EDITOR.equals(getName())&&AppSettings.getDefaultTrueSetting(this.name);
    }
    public String getName() {
        return name;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getLevel(){
        return level;
    }

    /**
     * Returns the same value as getName; the name serves as both the settings key and the key
     * forName switches on.
     */
    public String getKey() {
        return name;
    }

    public int getSort() {
        return sort;
    }

    public int getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }

    public String getDeepLink() {
        return deepLink;
    }

    /**
     * Both handover checks return false for any other feature; for the handover feature they ask
     * HelpSelfieConfig whether anchor files exist and whether they are valid, respectively.
     */
    public boolean isHandoverAvailable(){
        if(HANDOVER_MODE.equals(name)){
            return HelpSelfieConfig.hasAnchorFiles();
        }
        return false;
    }

    public boolean isHandoverEnabled(){
        if(HANDOVER_MODE.equals(name)){
            return HelpSelfieConfig.hasValidAnchorFiles();
        }
        return false;
    }

    public boolean isHandover(){
        return HANDOVER_MODE.equals(name);
    }

    public boolean isRecommended() {
        return recommended;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public boolean isFeatured() {
        return featured;
    }

    public boolean isAvailable() {
        return available;
    }

    public String getDescription() {
        return description;
    }

    private boolean available;


    /**
     * Each call builds a new instance, so availability is read afresh from settings. NormalEditor
     * and TrendyApps have constants but no case, so they return null like any unknown key, as do
     * null and empty keys.
     */
    public static EditorFeature forName(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        switch (key){
            case EASY_EDITOR:
                // Arguments in order: name, title, grid title, description, icon, level (0 in
                // every case), featured, recommended, deep link, code.
                return new EditorFeature(EASY_EDITOR, R.string.easy_editor, R.string.easy_editor_grid, R.string.easy_editor_content, R.drawable.icon_mini_easy_editor, 0, false, false,"beautyplus://easyeditor", "301");
            case PHOTO_RESTORE:
                return new EditorFeature(PHOTO_RESTORE, R.string.old_photo_restore_title, R.string.old_photo_restore_title_grid, R.string.old_photo_restore_content, R.drawable.icon_mini_img_fix, 0, false, true, "beautyplus://aiEditor?mode=imgRestore", "3001");
            case COLOR_PLUS:
                return new EditorFeature(COLOR_PLUS, R.string.color_plus_title, R.string.color_plus_title_grid, R.string.color_plus_content, R.drawable.icon_mini_color_plus, 0, false, false,"beautyplus://aiEditor?mode=colorPlus", "3005");
            case GROUP_PHOTO:
                return new EditorFeature(GROUP_PHOTO, R.string.group_photo_title, R.string.group_photo_title_grid, R.string.group_photo_contetn, R.drawable.icon_mini_group_capture, 0, false, false,"beautyplus://groupselfies", "302");
            case HANDOVER_MODE:
                return new EditorFeature(HANDOVER_MODE, R.string.hand_over_model, R.string.hand_over_model_grid, R.string.hand_over_model_content, R.drawable.icon_mini_hand_help, 0, false, false,"beautyplus://handover", "303");
            case REMOVE_BACKGROUND:
                return new EditorFeature(REMOVE_BACKGROUND, R.string.remove_bg_title, R.string.remove_bg_title_grid, R.string.remove_bg_content, R.drawable.icon_mini_remove_background, 0, false, true,"beautyplus://aiEditor?mode=rmvBackground", "3004");
            case NIGHT_PHOTO:
                return new EditorFeature(NIGHT_PHOTO, R.string.night_photo_title, R.string.night_photo_title_grid, R.string.night_photo_content, R.drawable.icon_mini_day_night, 0, false, true,"beautyplus://aiEditor?mode=denoise", "3002");
            case IP_STORE:
                // IPStore, TravelPlus and Premium reuse the title string as grid title; IPStore
                // takes its link from WebConstants instead of a literal.
                return new EditorFeature(IP_STORE, R.string.group_ip_store, R.string.group_ip_store, R.string.mini_app_ip_store_content, R.drawable.icon_mini_ip_store, 0, false, false,WebConstants.IPSTORE_URL, "304");
            case TRAVEL_PLUS:
                // TravelPlus is the only featured entry, and it shares the code -1 with Premium;
                // recommended is true only for PhotoRestore, RemoveBackground, NightPhoto and
                // RemovePeople.
                return new EditorFeature(TRAVEL_PLUS, R.string.tracel_title, R.string.tracel_title, R.string.travel_content, R.drawable.icon_mini_travel, 0, true, false,"beautyplus://zipai?mode=ar&category=510033", "-1");
            case PREMIUM:
                return new EditorFeature(PREMIUM, R.string.filter_shop_premium, R.string.filter_shop_premium, R.string.sub_access_features, R.drawable.icon_mini_premium, 0, false, false,"beautyplus://subscribe", "-1");
            case REMOVE_PEOPLE:
                return new EditorFeature(REMOVE_PEOPLE, R.string.auto_remover_title, R.string.auto_remover_title_grid, R.string.auto_remover_content, R.drawable.icon_mini_remove_person, 0, false, true,"beautyplus://aiEditor?mode=rmvPeople", "3003");

        }
        return null;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setState(int state) {
        this.state = state;
    }
}
