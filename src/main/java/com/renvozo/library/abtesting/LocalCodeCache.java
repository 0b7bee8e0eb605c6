/*
 * Builds a cache with no timeout from fixed test groups. The device's first IMEI is hashed into
 * one of 10000 buckets, and every group listing that bucket contributes its code. getJsonPair and
 * toString rebuild the cached JSON only when stale.
 */
package com.renvozo.library.abtesting;

import android.os.Build;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.zip.CRC32;

class LocalCodeCache extends AbCodeCache
{
    private static final String LocalTag ="k";
    // 简易版的AB
    public LocalCodeCache(com.zenralor.arrayone.serviceone.sdk.content.TeemoContext tc, TestGroup[] groups)
    {
        stale = true;
        if (groups != null && groups.length != 0)
        {
            // A device without an IMEI gets -1 and keeps a null code list; CRC32 values are never
            // negative, so no real hash is mistaken for it.
            long hash = deviceHash(tc);
            if (hash < 0)
                return;
            else
            {
                // Example: a hash of 12345678 fits an int unchanged and gives bucket 5678.
                int bucketNum = Math.abs((int)(hash)) % 10000;

                ArrayList<AbCode> list = new ArrayList<AbCode>(groups.length);

                for (int j = 0; j < groups.length; j++)
                {
                    if (groups[j].containsBucket(bucketNum))
                        list.add(new AbCode(groups[j].code));
                }
                codes = list.toArray(new AbCode[list.size()]);
                lastAccessTime = System.currentTimeMillis();
                // A timeout of zero means isExpired never reports this cache as expired.
                timeoutMillis = 0;
                stale = true;
            }
        }
    }

    /**
     * 计算设备hash值
     * @return 设备hash值
     */
    private static long deviceHash(com.zenralor.arrayone.serviceone.sdk.content.TeemoContext tc)
    {
        String[] imeis = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? com.zenralor.arrayone.serviceone.sdk.db.DeviceInfoStore.getImeisQ(tc) : com.zenralor.arrayone.serviceone.sdk.db.DeviceInfoStore.getImeis(tc);
        String imei = imeis[0];
        if (TextUtils.isEmpty(imei))
        {
            return -1;
        }
        CRC32 crc32 = new CRC32();
        crc32.update(imei.getBytes());
        return crc32.getValue();
    }

    @Override
    public synchronized String[] getJsonPair()
    {
        if (stale)
        {
            stale = false;
            cachedJson = buildJson(null, this);
        }
        return cachedJson;
    }

    @Override
    public synchronized String toString()
    {
        if (stale)
        {
            stale = false;
            cachedJson = buildJson(null, this);
        }
        return cachedJson[0];
    }
}
