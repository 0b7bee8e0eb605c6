// Stand-in for the plist parser packaged inside the vendor media library (com.renvozo.media.util.plist, names as the callers use them; not served by any registry).
package com.renvozo.media.util.plist;

public class Integer extends PListObject {
    private int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
