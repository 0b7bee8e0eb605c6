package com.quarerio.cameraselfie.telriren.sweetcamera.abtest;

/**
 * 打分弹窗配置读取接口。
 */
public interface ABTestConfig {

    String TAG_DSCORE_SHOW = "TAG_DSCORE_SHOW";

    /**
     * Some values differ from the constant names by a "_TAG" suffix, so stored keys must match the
     * value, not the name.
     */
    String TAG_ENTER_HOME = "TAG_ENTER_HOME_TAG";

    String TAG_SAVE_TIME = "TAG_SAVE_TIME_TAG";

    String TAG_SHOW_SSCORE = "TAG_SHOW_SSCORE_TAG";

    int DEFAULT_VALUE = 1;

    int DEFAULT_LIMIT = 5;

    /**
     * ScoreDialogPresenter shows a dialog only when this is true and the random draw is within
     * getWeight().
     */
    boolean isActive();

    /**
     * 该打分弹窗的顺位
     */
    int getPriority();

    /**
     * 返回 AbTest 配置的code，即实验码
     *
     * @return 实验码
     */
    int getCode();


    /**
     * 返回 AbTest 配置的权重
     *
     * @return 权重
     */
    int getWeight();

    /**
     * get the key which is used for storing the display count of the dialog
     */
    String getCountKey();

    /**
     * 弹窗标志位key
     */
    String getFlagKey();


    /**
     * get the key of a flag indicating whether the score dialog could show
     */
    String getSwitchKey();


    /**
     * 用于存储弹窗展示次数的key
     */
    String getPreferenceKey();

    /**
     * 配置的默认提示
     */
    String getHint();

    /**
     * get the text of dialog tip
     */
    String getHintText();

    /**
     * 配置的标题文字
     */
    String getTitle();

    /**
     * 配置的正文
     */
    String getMessage();

    /**
     * get the text of button
     */
    String getButtonText();

    /**
     * 配置的LearnMore跳转链接
     */
    String getLink();

    /**
     * 最大计数
     */
    int getMaxCount();

    /**
     * 获取当前Dialog的StatDesc
     */
    String getStatDesc();

    /**
     * 获取当前打分弹窗要显示的图片
     */
    String getImageUrl();

    /**
     * @return if this config could show automatically
     */
    boolean isAutoShow();

    /**
     * Get the type of dialog
     * @return Dialog Type
     */
    int getDialogType();

}
