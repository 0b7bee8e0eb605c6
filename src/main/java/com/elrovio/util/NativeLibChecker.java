/*
 * Collects diagnostics about where a native library is present for the running app.
 * diagnoseNativeLib builds a text report covering: the files in nativeLibraryDir, a copy in the
 * private lib directory, matching entries for each supported ABI inside the base and split APKs
 * with their MD5s, the files next to the APK, the installer package, and whether the VM is 64-bit.
 * scanApkLibs walks the same APKs and only logs the entries under each ABI's lib folder. Both
 * methods use getApkPaths and getSupportedAbis and open each APK with ZipFile, retrying the open
 * up to a fixed count.
 */
package com.elrovio.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.renvozo.library.k.g.FileUtils;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class NativeLibChecker {

    /**
     * Maximum number of ZipFile open attempts per APK path; the loops stop at the first success.
     */
    private static final int MIN_RETRY_COUNT = 30;

    protected static File getLibDir(Context context) {
        // Mode 0 is MODE_PRIVATE; getDir creates the directory if it is missing.
        return context.getDir("lib", 0);
    }


    private static String[] getApkPaths(Context context) {
        ApplicationInfo ai = context.getApplicationInfo();

        // Split paths are read only from API 21; older devices, and apps without splits, give just
        // the base APK path.
        if (Build.VERSION.SDK_INT < 21
                || ai.splitSourceDirs == null || ai.splitSourceDirs.length == 0) {
            return new String[]{ai.sourceDir};
        }

        // Base APK first, then each split in ApplicationInfo order; two splits give a
        // three-element array.
        String[] paths = new String[ai.splitSourceDirs.length + 1];
        paths[0] = ai.sourceDir;
        System.arraycopy(ai.splitSourceDirs, 0, paths, 1, ai.splitSourceDirs.length);

        return paths;
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 通过反射读取 VMRuntime.is64Bit()
     */
    public static boolean is64Bit() {
        // VMRuntime is reached by reflection, and any failure is printed and reported as false, so
        // false can mean either a 32-bit VM or a failed lookup.
        try {
            final Class<?> vmRuntimeClazz = Class.forName("dalvik.system.VMRuntime");
            final Method getRuntimeMethod = vmRuntimeClazz.getDeclaredMethod("getRuntime");

            Object vmRuntime = getRuntimeMethod.invoke(null);
            if (vmRuntime != null) {
                final Method is64BitMethod = vmRuntimeClazz.getDeclaredMethod("is64Bit");
                Object isRet = is64BitMethod.invoke(vmRuntime);
                if (isRet != null && isRet instanceof Boolean) {
                    return (Boolean) isRet;
                }
            }
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
        return false;
    }

    public static void scanApkLibs(Context context) {
        String[] apkPaths = getApkPaths(context);

        // Reset to null after each APK, so a path that never opens is skipped instead of
        // rescanning the previous archive.
        ZipFile zipFile = null;
        for (String path : apkPaths) {
            int tryCount = 0;
            // The post-increment compares before counting up, so at most 30 attempts are made,
            // with no delay between them.
            while (tryCount++ < MIN_RETRY_COUNT) {
                try {
                    Log.e("zdf", "sourceDir = " + path);

                    zipFile = new ZipFile(new File(path), ZipFile.OPEN_READ);
                    break;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (zipFile == null) {
                continue;
            }

            String[] supportedABIs = getSupportedAbis();
            for (String abi : supportedABIs) {
                // On Android File.separatorChar is '/', which matches zip entry names, giving
                // prefixes such as lib/arm64-v8a/.
                String libPrefix = "lib" + File.separatorChar + abi + File.separatorChar;

                Enumeration<? extends ZipEntry> zipEntries = zipFile.entries();
                while (zipEntries.hasMoreElements()) {
                    ZipEntry entry = zipEntries.nextElement();
                    String entryName = entry.getName();

                    if (entryName.startsWith(libPrefix)) {
                        Log.e("zdf", "" + entry.getName());
                    }
                }
            }
            closeQuietly(zipFile);
            zipFile = null;
        }
    }

    private static String[] getSupportedAbis() {
        // SUPPORTED_ABIS is in preference order; otherwise CPU_ABI is used, plus CPU_ABI2 when it
        // is set.
        if (Build.VERSION.SDK_INT >= 21) {
            String[] abis = Build.SUPPORTED_ABIS;
            if (abis != null && abis.length > 0) {
                return abis;
            }
        }

        if (!TextUtils.isEmpty(Build.CPU_ABI2)) {
            return new String[]{Build.CPU_ABI, Build.CPU_ABI2};
        } else {
            return new String[]{Build.CPU_ABI};
        }
    }

    public static String diagnoseNativeLib(Context context, String libName) {
        StringBuilder info = new StringBuilder();

        String nativeLibraryDir = context.getApplicationInfo().nativeLibraryDir;
        info.append("nativeLibraryDir is " + nativeLibraryDir + "\n");

        File nativeLibDir = new File(nativeLibraryDir);
        // Files match by substring of the absolute path, so one libName can report several files;
        // an empty or unlistable directory adds no line.
        if (nativeLibDir.exists()) {
            File[] libs = nativeLibDir.listFiles();
            if (libs != null && libs.length > 0) {
                boolean hasLib = false;
                for (File libPath : libs) {
                    if (libPath.getAbsolutePath().contains(libName)) {
                        info.append("has lib " + libName + " in nativeLibraryDir md5: " + Md5Util.md5OfFile(libPath) + "\n");
                        hasLib = true;
                    }
                }
                if (!hasLib) {
                    info.append("has no lib " + libName + " in nativeLibraryDir\n");
                }
            }
        } else {
            info.append("nativeLibDir no exist\n");
        }

        // mapLibraryName turns foo into libfoo.so, the file name looked for in the private lib
        // directory.
        File libFile = new File(getLibDir(context), System.mapLibraryName(libName));
        if (libFile.exists()) {
            info.append(libFile.getAbsolutePath() + " has lib " + libName + " in nativeLibraryDir md5: " + Md5Util.md5OfFile(libFile) + "\n");
        } else {
            info.append(libFile.getAbsolutePath() + " has no lib " + libName + " in nativeLibraryDir\n");
        }


        String[] apkPaths = getApkPaths(context);
        ZipFile zipFile = null;
        for (String path : apkPaths) {
            int tryCount = 0;
            while (tryCount++ < MIN_RETRY_COUNT) {
                try {
                    // Every attempt appends the path and whether it exists, so a path that never
                    // opens adds 30 lines.
                    info.append(path + "," + FileUtils.exists(path) + "\n");
                    zipFile = new ZipFile(new File(path), ZipFile.OPEN_READ);
                    break;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (zipFile == null) {
                continue;
            }

            String[] supportedABIs = getSupportedAbis();
            for (String abi : supportedABIs) {
                boolean found = false;
                Enumeration<? extends ZipEntry> zipEntries = zipFile.entries();
                if (zipEntries != null) {
                    while (zipEntries.hasMoreElements()) {
                        ZipEntry entry = zipEntries.nextElement();
                        String entryName = entry.getName();

                        // found is tracked per ABI, so each ABI gets one or more "has lib" lines
                        // or a single "has no lib" line.
                        String libPrefix = "lib" + File.separatorChar + abi + File.separatorChar;
                        if (!TextUtils.isEmpty(entryName) && entryName.contains(libPrefix) && entryName.contains(libName)) {
                            info.append(abi + " has lib " + libName + " in apk");
                            InputStream inputStream = null;
                            try {
                                inputStream = zipFile.getInputStream(entry);
                                // If hashing throws, the error is printed and the line ends
                                // without a digest.
                                info.append(" md5: " + Md5Util.md5OfStream(inputStream, false));
                            } catch (Throwable e) {
                                e.printStackTrace();
                            } finally {
                                if (inputStream != null) {
                                    try {
                                        inputStream.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            info.append("\n");
                            found = true;
                        }
                    }
                }
                if (!found) {
                    info.append(abi + " has no lib " + libName + " in apk\n");
                }
            }
            closeQuietly(zipFile);
            zipFile = null;
        }

        try {
            info.append("sourceDir has : ");
            // Lists every file next to the base APK; any exception skips the rest of this block,
            // including the installer name.
            File[] spaceFiles = new File(context.getApplicationInfo().sourceDir).getParentFile().listFiles();
            for (File file : spaceFiles) {
                info.append(file.getName() + " ");
            }
            info.append(".\n");
            String installPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
            info.append("installPackageName:" + installPackageName + "\n");
        } catch (Throwable tr) {
            tr.printStackTrace();
        }

        info.append("isVM64: " + is64Bit() + "\n");

        return info.toString();

    }
}
