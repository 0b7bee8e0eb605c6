// Stand-in for the Giphy SDK (not served by any registry): the renditions of a Media.
package com.giphy.sdk.core.models;

public class Images {
    private Image fixedHeight = new Image(null);

    public Image getFixedHeight() {
        return fixedHeight;
    }

    public void setFixedHeight(Image fixedHeight) {
        this.fixedHeight = fixedHeight;
    }
}
