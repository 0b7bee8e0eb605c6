// Stand-in for the plist parser packaged inside the vendor media library (com.renvozo.media.util.plist, names as the callers use them; not served by any registry).
package com.renvozo.media.util.plist;

import java.util.ArrayList;

public class Array extends PListObject {
    private final ArrayList<PListObject> items = new ArrayList<>();

    public void add(PListObject item) {
        items.add(item);
    }

    public int size() {
        return items.size();
    }

    public PListObject get(int index) {
        return items.get(index);
    }
}
