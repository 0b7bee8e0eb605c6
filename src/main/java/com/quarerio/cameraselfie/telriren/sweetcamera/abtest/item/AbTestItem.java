package com.quarerio.cameraselfie.telriren.sweetcamera.abtest.item;

import com.quarerio.cameraselfie.telriren.sweetcamera.abtest.ABTestConfig;
import com.quarerio.cameraselfie.telriren.sweetcamera.abtest.data.bean.AbTestData;

/**
 * A score dialog configuration that comes from the online platform: the subclass names its
 * experiment code, and the matched online entry gives the dialog's content.
 */
public abstract class AbTestItem implements ABTestConfig {
    private AbTestData data;

    public abstract int getTestCode();

    public void setData(AbTestData data) {
        this.data = data;
    }

    @Override
    public boolean isActive() {
        return data != null;
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public int getCode() {
        return getTestCode();
    }

    @Override
    public int getWeight() {
        return data == null ? 0 : data.getWeight();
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
        return data == null ? null : data.getTitle();
    }

    @Override
    public String getMessage() {
        return data == null ? null : data.getMessage();
    }

    @Override
    public String getButtonText() {
        return data == null ? null : data.getButtonText();
    }

    @Override
    public String getLink() {
        return null;
    }

    @Override
    public int getMaxCount() {
        return data == null ? DEFAULT_VALUE : data.getMaxCount();
    }

    @Override
    public String getStatDesc() {
        return String.valueOf(getCode());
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
        return data == null ? 0 : data.getDialogType();
    }
}
