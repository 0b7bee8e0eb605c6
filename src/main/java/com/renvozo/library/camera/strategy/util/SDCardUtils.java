/*
 * Reads the device's total RAM from the first line of /proc/meminfo and caches it in a static
 * field. The method is synchronized, so concurrent first calls do not both read the file or race
 * on the cache.
 */
package com.renvozo.library.camera.strategy.util;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

/**
 * 提供获取内存相关参数的工具
 */
public class SDCardUtils {

    private static final String TAG = "MTCSDCardUtil";

    /**
     * Holds the value in kB as parsed. Zero means it has not been read yet, so a failed read is
     * retried on the next call.
     */
    private static long totalMemory = 0l;

    /**
     * 获取当前机型总的RAM大小(单位是MB)
     */
    public static synchronized long getTotalMemoryMb() {
        if (totalMemory == 0l) {
            BufferedReader localBufferedReader = null;
            String momeryInMi = null;
            try {
                localBufferedReader = new BufferedReader(new FileReader("/proc/meminfo"), 8);
                String str = localBufferedReader.readLine();
                if (str != null) {
                    momeryInMi = str;
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (localBufferedReader != null) {
                        localBufferedReader.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (momeryInMi != null) {
                // Keeps the text between the first ':' and the first 'k', so "MemTotal:  3866880
                // kB" becomes "3866880".
                momeryInMi = momeryInMi.substring(momeryInMi.indexOf(':') + 1, momeryInMi.indexOf('k')).trim();
                // Integer.parseInt throws NumberFormatException if the trimmed text is not a
                // number that fits in an int.
                totalMemory = Integer.parseInt(momeryInMi);
                StrategyLogger.logDebug(TAG, ">>>total memory=" + totalMemory);
            }

        }
        // Converts kB to MB by integer division: 3866880 / 1024 = 3776.
        return totalMemory / 1024;
    }
}
