// Stand-in for the plist parser packaged inside the vendor media library (com.renvozo.media.util.plist, names as the callers use them; not served by any registry).
package com.renvozo.media.util.plist;

/** Receives the parsed list; b() is the PList of the last parse. */
public class PListXMLHandler {
    private PList plist;

    void setPList(PList plist) {
        this.plist = plist;
    }

    public PList b() {
        return plist;
    }
}
