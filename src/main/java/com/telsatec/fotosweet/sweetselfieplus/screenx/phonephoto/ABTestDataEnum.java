/*
 * Describes each A/B test variant as an enum constant that holds a display label, a numeric
 * experiment code and a group label. Some constants also carry an ABTestConfig subclass, a dialog
 * flag, an online flag and beauty fields. Callers use divide2Groups to build the grouped picker
 * list, findAbTextByCode to turn a stored or typed code back into its constant, and
 * findABTestByGroupName for suffix lookups by group. Every field has a public setter, so a change
 * made through a setter alters the single shared constant for the whole process.
 */
package com.telsatec.fotosweet.sweetselfieplus.screenx.phonephoto;

import com.quarerio.cameraselfie.telriren.sweetcamera.abtest.ABTestConfig;
import com.quarerio.cameraselfie.telriren.sweetcamera.abtest.configs.aieffect.AiEffectTestConfig;
import com.quarerio.cameraselfie.telriren.sweetcamera.abtest.configs.aieffect.AiEffectRefConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * divide2Groups puts constants into one group when their group label strings are equal, so the
 * label text, not the comment above a constant, decides grouping.
 */
public enum ABTestDataEnum {
    //美妆

    MAKEUP_REF("美妆对照组", 10125, "美妆 1.2"),
    MAKEUP_TEST("美妆实验组", 10126, "美妆 1.2"),

    //滤镜1.2实验
    FILTER_REF("滤镜1.2对照组", 9735, "滤镜框架1.2"),
    FILTER_A("滤镜1.2实验组A-滤镜列表分类", 9736, "滤镜框架1.2"),
    FILTER_B("滤镜1.2对照组B-订阅滤镜跳转", 9737, "滤镜框架1.2"),

    HOME_FILTER_LINK_RET("首页跳转中间页-对照组", 9157, "首页跳转中间页"),
    HOME_FILTER_LINK_TEST("首页跳转中间页-实验组", 9158, "首页跳转中间页"),

    //AR分类实验
    AR_CLASSIFY_TEXT_REF("AR分类ICON表示-对照组", 8996, "AR分类"),
    AR_CLASSIFY_TEXT_TEST("AR分类文字表示-实验组", 8997, "AR分类"),

    //滤镜订阅入口实验
    FILTER_SUBS_TEST("滤镜订阅入口-实验组", 8991, "滤镜订阅入口实验"),
    FILTER_SUBS_REF("滤镜订阅入口-对照组", 8990, "滤镜订阅入口实验"),

    //Camera2实验
    CAMERA2_SWITCH_OFF("Camera2实验-关", 8728, "Camera2实验"),
    CAMERA2_SWITCH_ON("Camera2实验-开", 8729, "Camera2实验"),
    BEAUTY_MAKEUP_3_REF("人像美妆2.0三期优化-对照组", 8738, "人像美妆2.0三期优化"),
    /**
     * Uses the eight-argument constructor with a null config class, needSDialog, onLine and
     * isFromBeauty all true, and beautyType 40.
     */
    BEAUTY_MAKEUP_3_TEST_A("人像美妆2.0三期优化-实验组A", 8739, "人像美妆2.0三期优化", true, true, null, true, 40),
    BEAUTY_MAKEUP_3_TEST_B("人像美妆2.0三期优化-实验组B", 8740, "人像美妆2.0三期优化", true, true, null, true, 40),


    //OOM
    GL_OOM_CHECK_REF("广告排查-对照组", 8515, "广告排查"),
    GL_OOM_CHECK_ADMOB("广告排查-仅Admob", 8516, "广告排查"),
    GL_OOM_CHECK_FACE_BOOK("广告排查-仅FaceBook", 8517, "广告排查"),
    GL_OOM_CHECK_MOBVISTA("广告排查-仅Mobvista", 8518, "广告排查"),
    GL_OOM_CHECK_DFP("广告排查-仅Dfp", 8519, "广告排查"),
    GL_OOM_CHECK_MEITUADX("广告排查-仅MeituAdx", 8520, "广告排查"),
    GL_OOM_CHECK_ADX("广告排查-仅Adx", 8521, "广告排查"),
    GL_OOM_CHECK_MOPUB_MEDIATION("广告排查-仅MopubMediation", 8522, "广告排查"),

    GL_OOM_CHECK_MOPUB("广告排查-仅Mopub", 8523, "广告排查"),

    GL_OOM_CHECK_REWORAD_FACEBOOK("广告排查-仅Facebook激励视屏", 8524, "广告排查"),

    GL_OOM_CHECK_REWORAD_ADMOB("广告排查-仅admob激励视频", 8525, "广告排查"),

    GL_OOM_CHECK_NO_AD("广告排查-无广告", 8529, "广告排查"),


    //AI Effect 实验
    AI_EFFECT_REF("AI美颜效果优化-对照组", 2000, "AI美颜效果优化实验",
            true, AiEffectRefConfig.class, true, 36),
    AI_EFFECT_TEST("AI美颜效果优化-实验组", 2001, "AI美颜效果优化实验",
            true, AiEffectTestConfig.class, true, 36);


    private String name;
    private int code;
    private String groupName;
    /**
     * Stays null for every constant built with the three-argument constructor and for the two
     * constants that pass null explicitly.
     */
    private Class<? extends ABTestConfig> cClass;

    /**
     * Only the longer constructors override this false default.
     */
    private boolean needSDialog = false;

    private boolean onLine;


    private boolean isFromBeauty;


    private int beautyType;


    /**
     * Leaves cClass null, the booleans false and beautyType 0.
     */
    ABTestDataEnum(String name, int code, String groupName) {
        this.name = name;
        this.code = code;
        this.groupName = groupName;
    }

    ABTestDataEnum(String name, int code, String groupName, boolean needSDialog, Class<? extends ABTestConfig> cClass) {
        this.name = name;
        this.code = code;
        this.groupName = groupName;
        this.needSDialog = needSDialog;
        this.cClass = cClass;
    }

    ABTestDataEnum(String name, int code, String groupName, boolean needSDialog, Class<? extends ABTestConfig> cClass, boolean isFromBeauty, int beautyType) {
        this.name = name;
        this.code = code;
        this.groupName = groupName;
        this.needSDialog = needSDialog;
        this.cClass = cClass;
        this.isFromBeauty = isFromBeauty;
        this.beautyType = beautyType;
    }

    ABTestDataEnum(String name, int code, String groupName, boolean needSDialog, boolean onLine, Class<? extends ABTestConfig> cClass) {
        this.name = name;
        this.code = code;
        this.groupName = groupName;
        this.needSDialog = needSDialog;
        this.onLine = onLine;
        this.cClass = cClass;
    }

    ABTestDataEnum(String name, int code, String groupName, boolean needSDialog, boolean onLine, Class<? extends ABTestConfig> cClass, boolean isFromBeauty, int beautyType) {
        this.name = name;
        this.code = code;
        this.groupName = groupName;
        this.needSDialog = needSDialog;
        this.onLine = onLine;
        this.cClass = cClass;
        this.isFromBeauty = isFromBeauty;
        this.beautyType = beautyType;
    }

    /**
     * 自动按照分组进行分组
     */
    public static List<List<ABTestDataEnum>> divide2Groups() {
        // Repeatedly takes the last remaining constant as a group seed, then gathers every other
        // remaining constant with an equal group label. Each outer pass removes at least the seed,
        // so the loop ends once all constants are placed.
        List<List<ABTestDataEnum>> groups = new ArrayList<>();

        List<ABTestDataEnum> all = new ArrayList<>(Arrays.asList(ABTestDataEnum.values()));

        while (all.size() > 0) {
            List<ABTestDataEnum> group = new ArrayList<>();
            groups.add(group);

            // Walking backwards means a removal only shifts elements that were already visited, so
            // no index is skipped.
            for (int i = all.size() - 1; i >= 0; i--) {
                ABTestDataEnum item = all.get(i);

                // The first item met in each pass is the highest-index remaining constant, and it
                // becomes the group's reference label.
                if (group.size() == 0) {
                    group.add(item);
                    all.remove(item);
                } else if (group.get(0).getGroupName().equals(item.getGroupName())) {
                    group.add(item);
                    all.remove(item);
                }
            }
        }
        // Groups were built from the last declared group to the first, so reversing restores
        // declaration order, with MAKEUP first and AI_EFFECT last.
        Collections.reverse(groups);
        return groups;
    }

    /**
     * Matches by suffix, so "1.2" selects both the "美妆 1.2" and "滤镜框架1.2" constants. It returns an
     * empty list when nothing matches.
     */
    public static List<ABTestDataEnum> findABTestByGroupName(String name) {
        List<ABTestDataEnum> result = new ArrayList<>();
        for (ABTestDataEnum dataEnum : ABTestDataEnum.values()) {
            if (dataEnum.getGroupName().endsWith(name)) {
                result.add(dataEnum);
            }
        }
        return result;
    }

    /**
     * Returns the first constant with the given code, or null when no constant has it. Callers
     * check for null to reject unconfigured codes.
     */
    public static ABTestDataEnum findAbTextByCode(int code) {
        for (ABTestDataEnum data : ABTestDataEnum.values()) {
            if (data.getCode() == code) {
                return data;
            }
        }
        return null;
    }

    public int getBeautyType() {
        return beautyType;
    }

    /**
     * The setters below mutate the enum constant itself, not a copy.
     */
    public void setBeautyType(int beautyType) {
        this.beautyType = beautyType;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isNeedSDialog() {
        return needSDialog;
    }

    public void setNeedSDialog(boolean needSDialog) {
        this.needSDialog = needSDialog;
    }

    public Class<? extends ABTestConfig> getcClass() {
        return cClass;
    }

    public void setcClass(Class<? extends ABTestConfig> cClass) {
        this.cClass = cClass;
    }

    public boolean isOnLine() {
        return onLine;
    }

    public void setOnLine(boolean onLine) {
        this.onLine = onLine;
    }

    public boolean isFromBeauty() {
        return isFromBeauty;
    }

    public void setFromBeauty(boolean fromBeauty) {
        isFromBeauty = fromBeauty;
    }
}
