package com.elrovio.camera.montage.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * What the user picked for a montage material: the gender, the type chosen per part (commTypeMap)
 * and per accessory (accessoriesMap), both keyed by the part or accessory code as text.
 */
public class UserRecordBean implements Cloneable {

    private boolean isGirl;
    private Map<String, String> commTypeMap;
    private Map<String, String> accessoriesMap;

    public boolean isGirl() {
        return isGirl;
    }

    public void setIsGirl(boolean isGirl) {
        this.isGirl = isGirl;
    }

    public Map<String, String> getCommTypeMap() {
        return commTypeMap;
    }

    public void setCommTypeMap(Map<String, String> commTypeMap) {
        this.commTypeMap = commTypeMap;
    }

    public Map<String, String> getAccessoriesMap() {
        return accessoriesMap;
    }

    public void setAccessoriesMap(Map<String, String> accessoriesMap) {
        this.accessoriesMap = accessoriesMap;
    }

    /** A copy with its own maps. */
    @Override
    public Object clone() {
        try {
            UserRecordBean copy = (UserRecordBean) super.clone();
            copy.commTypeMap = commTypeMap == null ? null : new HashMap<>(commTypeMap);
            copy.accessoriesMap = accessoriesMap == null ? null : new HashMap<>(accessoriesMap);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
