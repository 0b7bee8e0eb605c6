// Stand-in for the app-wall ad SDK (not served by any registry): property keys of the SDK.
package com.ixvevel.sweetselfie;

public class MIntegralConstans {
    public static final String PLACEMENT_ID = "placement_id";
}
