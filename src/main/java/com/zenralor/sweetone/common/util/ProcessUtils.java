package com.zenralor.sweetone.common.util;

import android.app.Application;
import android.os.Build;

import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;

/** Name of the current process. */
public final class ProcessUtils {
    private static volatile String sName;

    private ProcessUtils() {
    }

    public static String getCurrentProcessName() {
        String name = sName;
        if (name != null) return name;
        if (Build.VERSION.SDK_INT >= 28) {
            name = Application.getProcessName();
        }
        if (name == null || name.isEmpty()) {
            try (FileInputStream in = new FileInputStream("/proc/self/cmdline")) {
                byte[] buf = new byte[256];
                int n = in.read(buf);
                int len = 0;
                while (len < n && buf[len] != 0) len++;
                name = new String(buf, 0, Math.max(len, 0), StandardCharsets.UTF_8);
            } catch (Exception e) {
                name = "";
            }
        }
        sName = name;
        return name;
    }
}
