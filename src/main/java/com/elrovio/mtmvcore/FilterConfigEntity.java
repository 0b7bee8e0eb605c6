package com.elrovio.mtmvcore;

/**
 * One entry of a video filter list (read by FilterConfigLoader from an asset JSON array): the filter's
 * id, name and the config file of its effect.
 */
public class FilterConfigEntity {
    private int id;
    private String name;
    private String config;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getConfig() {
        return config;
    }
}
