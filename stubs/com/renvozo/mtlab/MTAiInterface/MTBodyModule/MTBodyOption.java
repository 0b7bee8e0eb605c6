// Stand-in for the vendor AI engine SDK's Java data classes (MTAiInterface, not served by any registry; no .so here).
package com.renvozo.mtlab.MTAiInterface.MTBodyModule;

import com.renvozo.mtlab.MTAiInterface.common.MTAiEngineOption;

public class MTBodyOption extends MTAiEngineOption {
    public int mode = 0;
    public int maxBodyNum = 1;
}
