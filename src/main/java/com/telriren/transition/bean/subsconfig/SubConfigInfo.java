package com.telriren.transition.bean.subsconfig;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The subscription config answer: the promotion config and the channel configs.
 */
public class SubConfigInfo {

    @SerializedName("data")
    private Config dataConfig;

    @SerializedName("channel_configs")
    private List<Config> channelConfigs;

    public Config getDataConfig() {
        return dataConfig;
    }

    public List<Config> getChannelConfigs() {
        return channelConfigs;
    }
}
