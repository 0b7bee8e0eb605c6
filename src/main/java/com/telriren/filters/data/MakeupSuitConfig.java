/*
 * Gson model of a makeup suit with four optional items under the JSON keys blusher, brow, eye and
 * lip, each carrying a name, an icon_path and a slider_value. Gson maps keys through the
 * SerializedName strings, so the Java field names can change but the annotation strings must match
 * the JSON. A key missing from the JSON leaves its item null, or its slider value 0.
 */
package com.telriren.filters.data;

import com.google.gson.annotations.SerializedName;

public class MakeupSuitConfig {
    @SerializedName("blusher")
    private MakeupItem blusher;
    @SerializedName("brow")
    private MakeupItem brow;
    @SerializedName("eye")
    private MakeupItem eye;
    @SerializedName("lip")
    private MakeupItem lip;

    public MakeupItem getBlusher() {
        return this.blusher;
    }

    public MakeupItem getBrow() {
        return this.brow;
    }

    public MakeupItem getEye() {
        return this.eye;
    }

    public MakeupItem getLip() {
        return this.lip;
    }

    public void setBlusher(MakeupItem blusher) {
        this.blusher = blusher;
    }

    public void setEye(MakeupItem eye) {
        this.eye = eye;
    }

    public void setLip(MakeupItem lip) {
        this.lip = lip;
    }

    public void setBrow(MakeupItem brow) {
        this.brow = brow;
    }

    public static class MakeupItem {
        @SerializedName("name")
        private String name;
        @SerializedName("icon_path")
        private String iconPath;
        @SerializedName("slider_value")
        private int sliderValue;

        public String getIconPath() {
            return this.iconPath;
        }

        public String getName() {
            return this.name;
        }

        public int getSliderValue() {
            return this.sliderValue;
        }

        public void setIconPath(String iconPath) {
            this.iconPath = iconPath;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSliderValue(int sliderValue) {
            this.sliderValue = sliderValue;
        }
    }
}
