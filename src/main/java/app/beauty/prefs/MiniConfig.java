/*
 * Keeps an IP store switch and an order list JSON string in a store named mini_config. The switch
 * goes through static helpers and the order list through instance methods, both on the shared
 * singleton. getInstance builds that singleton from the AppContext application context the first
 * time it is called, so no method needs a Context.
 */
package app.beauty.prefs;

import android.content.Context;

import com.elrovio.util.common.PrefsBase;
import com.renvozo.global.billing.util.AppContext;

public class MiniConfig extends PrefsBase {

    private static final String NAME = "mini_config";

    private static final String orderListJsonKey = "mini_order_list_json";
    private static final String ipStoreSwitchKey = "IP_STORE_SWITCH";

    private static MiniConfig instance;

    public MiniConfig(Context context, String name) {
        super(context, name);
    }

    /**
     * Checks once without the lock and once inside it, so the instance is created only once even
     * when several threads make the first call.
     */
    public static MiniConfig getInstance() {
        if (instance == null) {
            synchronized (MiniConfig.class) {
                if (instance == null) {
                    instance = new MiniConfig(AppContext.getContext(), NAME);
                }
            }
        }
        return instance;
    }

    public static boolean isIpStoreSwitch() {
        return getInstance().getBoolean(ipStoreSwitchKey, false);
    }

    public static void setIpStoreSwitch(boolean ipStoreSwitch) {
        getInstance().putBoolean(ipStoreSwitchKey, ipStoreSwitch);
    }

    /**
     * Returns null when no order list has been stored. Call it on the object from getInstance().
     */
    public String getOrderListJson() {
        return getString(orderListJsonKey, null);
    }

    public void setOrderListJson(String json) {
        putString(orderListJsonKey, json);
    }
}
