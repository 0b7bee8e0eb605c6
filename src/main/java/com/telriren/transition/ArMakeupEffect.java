/*
 * Collects named String constants, most of them source labels and the rest category names, in one
 * annotation type so other classes can share them. The type declares no elements, so it only works
 * as a holder of constants. Its fields are implicitly public static final.
 */
package com.telriren.transition;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention drops the annotation from class files. The constants are still compile-time
 * constants that get inlined into each class that reads them, so changing a value means
 * recompiling those readers.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ArMakeupEffect {


    //来源参数配置
    String SOURCE_TAG_01 = "编辑贴纸";
    String SOURCE_TAG_02 = "贴纸商店页";
    String SOURCE_TAG_03 = "修图保存贴纸";

    String SOURCE_TAG_04 = "编辑涂鸦笔";
    String SOURCE_TAG_05 = "修图保存涂鸦笔";
    String SOURCE_TAG_06 = "涂鸦笔商店页";

    /**
     * The trailing underscore is part of the value, so any text concatenated after this constant
     * follows the underscore directly.
     */
    String SOURCE_TAG_07 = "开屏页_";
    String PUSH_SOURCE = "Push_";

    String SOURCE_TAG_08 = "首页弹窗_";

    String ONBOARDING_PAGE = "OnboardingPage";

    String SOURCE_TAG_09 = "自拍_";
    String SOURCE_TAG_10 = "编辑_";
    String SOURCE_TAG_11 = "自拍";

    String SUB_SOURCE = "SubSource";

    String MULTIPLE_SOURCES = "MultipleSources";

    String EMPTY_SOURCE = "";


    String SOURCE_TAG_12 = "设置页";

    String SOURCE_TAG_13 = "首页";

    String AR = "AR";
    String MONTAGE = "Montage";
    /**
     * These two values are lowercase, unlike AR and MONTAGE above, so any exact, case-sensitive
     * comparison must match that casing.
     */
    String FILTER = "filter";
    String MAKEUP = "makeup";

    String SOURCE_TAG_14 = "滤镜商店页";
    String FILTER_PKG = "filterPKG";
    String SOURCE_TAG_15 = "面部重塑";
    String SOURCE_TAG_16 = "祛皱";

    //AI 美颜
    String AI_BEAUTY = "AI美颜";

    String SOURCE_TAG_17 = "打光";
    String SOURCE_TAG_18 = "增强";
    String SOURCE_TAG_19 = "色散";
    String SOURCE_TAG_20 = "广告反馈";
    String SOURCE_TAG_21 = "马赛克";

    String SOURCE_TAG_22 = "电影光斑";
    String SOURCE_TAG_23 = "消除笔";

    String BANNER_SUBSCRIBE_IMAGE = "banner订阅默认图";

    String TOP_BANNER_AGREEMENT_JUMP = "topbanner协议跳转";

    String AI_BEAUTY_WAIT_PAGE = "AI美颜等待页";

    String SOURCE_TAG_24 = "塑形";



    String SOURCE_TAG_25 ="自拍保存_";

    String SOURCE_TAG_26 = "首页默认订阅入口";
    String SOURCE_TAG_27 = "首页跳转订阅卡片";
    String SOURCE_TAG_28 ="首页悬浮icon订阅入口";

    String MINI_APP_DEFAULT_ENTRY = "MiniApp默认入口";

    String SOURCE_TAG_29 = "编辑";
}
