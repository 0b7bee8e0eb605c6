// Stand-in for the app-wall ad SDK (not served by any registry): base of the SDK's ad handlers: the
// properties and context they were made with; a handler loads its ads and releases them.
package com.ixvevel.sweetselfie.out;

import android.content.Context;

import java.util.Map;

public class MtgCommonHandler {
    protected Map<String, Object> properties;
    protected Context mContext;

    public MtgCommonHandler(Map<String, Object> properties, Context context) {
        this.properties = properties;
        this.mContext = context;
    }

    /** Starts loading; true when the request was taken. */
    public boolean load() {
        return false;
    }

    public void release() {
    }
}
