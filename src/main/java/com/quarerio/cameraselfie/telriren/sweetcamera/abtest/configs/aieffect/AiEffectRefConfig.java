package com.quarerio.cameraselfie.telriren.sweetcamera.abtest.configs.aieffect;

import com.quarerio.cameraselfie.telriren.sweetcamera.abtest.ABTestConfig;

/**
 * The score dialog of the AI beauty effect experiment's reference group (code 2000): a local
 * configuration, shown to every install of the group once.
 */
public class AiEffectRefConfig implements ABTestConfig {

    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public int getCode() {
        return 2000;
    }

    @Override
    public int getWeight() {
        return 100;
    }

    @Override
    public String getCountKey() {
        return TAG_ENTER_HOME + getCode();
    }

    @Override
    public String getFlagKey() {
        return TAG_SAVE_TIME + getCode();
    }

    @Override
    public String getSwitchKey() {
        return TAG_SHOW_SSCORE + getCode();
    }

    @Override
    public String getPreferenceKey() {
        return TAG_DSCORE_SHOW + getCode();
    }

    @Override
    public String getHint() {
        return null;
    }

    @Override
    public String getHintText() {
        return null;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getMessage() {
        return null;
    }

    @Override
    public String getButtonText() {
        return null;
    }

    @Override
    public String getLink() {
        return null;
    }

    @Override
    public int getMaxCount() {
        return DEFAULT_VALUE;
    }

    @Override
    public String getStatDesc() {
        return "AI美颜效果优化-对照组";
    }

    @Override
    public String getImageUrl() {
        return null;
    }

    @Override
    public boolean isAutoShow() {
        return true;
    }

    @Override
    public int getDialogType() {
        return 0;
    }
}
