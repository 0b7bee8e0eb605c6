// Stand-in for the vendor AI engine SDK's Java data classes (MTAiInterface, not served by any registry; no .so here).
package com.renvozo.mtlab.MTAiInterface.common;

public abstract class MTAiEngineOption extends MTAiEngineNativeBase implements Cloneable {
    /** Bit mask of the module's enabled features. */
    public long option = 0;

    public long getNativeInstance() {
        return 0;
    }

    public void syncOption() {
    }
}
