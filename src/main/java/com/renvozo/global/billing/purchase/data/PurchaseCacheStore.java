package com.renvozo.global.billing.purchase.data;

import com.renvozo.global.billing.util.FileSerializer;
import com.renvozo.global.billing.util.StorageUtil;

/**
 * Keeps the verified purchases in a file of the app's cache directory.
 */
public class PurchaseCacheStore {
    private static final String FILE_NAME = "user_order_info";

    private static String getPath() {
        return StorageUtil.getCacheDirPath() + FILE_NAME;
    }

    public static UserOrderInfo load() {
        Object object = FileSerializer.loadObject(getPath());
        return object instanceof UserOrderInfo ? (UserOrderInfo) object : null;
    }

    public static boolean save(UserOrderInfo info) {
        return FileSerializer.saveObject(getPath(), info);
    }
}
