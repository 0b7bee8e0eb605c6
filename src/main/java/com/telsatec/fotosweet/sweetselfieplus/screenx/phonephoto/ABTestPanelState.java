/*
 * Mutable holder for one A/B test panel: a title, a subtitle, a selected flag and a list of
 * ABTestDataEnum items, each read and written through plain getters and setters with no
 * validation.
 */
package com.telsatec.fotosweet.sweetselfieplus.screenx.phonephoto;

import java.util.List;

public class ABTestPanelState {

    private String title;
    private boolean selected;
    private String subtitle;
    private List<ABTestDataEnum> items ;

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public List<ABTestDataEnum> getItems() {
        return items;
    }

    /**
     * Stores the given list reference as is; items stays null until this is called.
     */
    public void setItems(List<ABTestDataEnum> items) {
        this.items = items;
    }
}
