/*
 * Gson model of the remote makeup list: an update version string plus a JSON object of entities
 * keyed by integer.
 */
package com.elrovio.camera.makeup;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MakeupListResponse {

    @SerializedName("update")
    private String updateVersion;

    @SerializedName("list")
    private HashMap<Integer, MakeupEntity> entities;

    /**
     * Returns null when the list field was absent. Otherwise it returns a new list of the map's
     * values in HashMap iteration order, not key order.
     */
    public List<MakeupEntity> getEntities() {
        if (entities == null) {
            return null;
        }
        List<MakeupEntity> entityList = new ArrayList<>();
        for (MakeupEntity makeupEntity : entities.values()) {
            entityList.add(makeupEntity);
        }
        return entityList;
    }

    public String getUpdateVersion() {
        return updateVersion;
    }

    public void setUpdateVersion(String updateVersion) {
        this.updateVersion = updateVersion;
    }
}
