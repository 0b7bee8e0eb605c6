// Stand-in for the plist parser packaged inside the vendor media library (com.renvozo.media.util.plist, names as the callers use them; not served by any registry).
package com.renvozo.media.util.plist;

/** A parsed property list; a() is its root value. */
public class PList {
    private PListObject root;

    void setRoot(PListObject root) {
        this.root = root;
    }

    public PListObject a() {
        return root;
    }
}
