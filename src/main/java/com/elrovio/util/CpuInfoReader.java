/*
 * Builds display strings about the CPU and the Java heap. The hardware name and current frequency
 * are read directly from files under /proc and sysfs. The minimum and maximum frequencies are read
 * by running cat in a child process and collecting its output. getCpuUsagePercent turns the
 * current and maximum readings into a percentage, and getHeapUsagePercent does the same for heap
 * memory. Both format with at most two fraction digits in the default locale.
 */
package com.elrovio.util;

import com.elrovio.util.common.ColorUtils;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.math.RoundingMode;
import java.text.NumberFormat;

public class CpuInfoReader {

    /**
     * 读取CPU型号
     */
    public static String getHardwareName(){
        String str = "N/A", str2;
        try {
            FileReader fr = new FileReader("/proc/cpuinfo");
            BufferedReader localBufferedReader = new BufferedReader(fr);
            while ((str2 = localBufferedReader.readLine()) != null){
                if(str2.contains("Hardware")){
                    // Takes the text after the first colon of the first line that contains
                    // Hardware. The text is not trimmed, so the result usually begins with a
                    // space. The result stays N/A if no such line exists.
                    str = str2.split(":")[1];
                    break;
                }
              }
            fr.close();
            localBufferedReader.close();
        }catch (IOException e){
        }
        return str;
    }

    /**
     * 读取CPU当前频率
     */
    public static String getCurrentFrequency(){
        String fm = "N/A";
        try {
            FileReader fr = new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/scaling_cur_freq");
            BufferedReader bf = new BufferedReader(fr);
            fm = bf.readLine().trim();
            fr.close();
            bf.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return fm;
    }

    /**
     * 读取CPU利用率（当前频率 / 最大频率）
     */
    public static String getCpuUsagePercent(){
        // Readings that cannot be parsed fall back to 0 for the current value and 1 for the
        // maximum. For example, 1200000 over 2400000 gives 50, formatted as 50%.
        int fCurrent = ColorUtils.parseInt(CpuInfoReader.getCurrentFrequency(),0);
        int fMax = ColorUtils.parseInt(CpuInfoReader.getMaxFrequency(),1);
        // Guards against a maximum that parses as 0.
        float percent = fCurrent*100f/(fMax==0?1:fMax);
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(2);
        nf.setRoundingMode(RoundingMode.HALF_UP);
        return nf.format(percent) + "%";
    }

    /**
     * 读取JVM已分配内存/可用最大内存
     */
    public static String getHeapUsagePercent(){
        long fMax = Runtime.getRuntime().maxMemory();
        long fCurrent = Runtime.getRuntime().totalMemory();
        // Compares the heap the VM has already reserved with the most it may grow to, not with
        // memory in use. For example, 64 MB of 256 MB gives 25%.
        float percent = fCurrent*100f/fMax;
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(2);
        nf.setRoundingMode(RoundingMode.HALF_UP);
        return nf.format(percent) + "%";
    }

    /**
     * 读取CPU最大频率
     */
    public static String getMaxFrequency(){
        String str = "";
        try {
            ProcessBuilder cmd = new ProcessBuilder(new String[] {"/system/bin/cat", "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"});
            Process process = cmd.start();
            InputStream localInputStream = process.getInputStream();
            byte[] arrayOfByte = new byte[24];
            // Reads the output in 24-byte chunks and appends each buffer as a string. The trim at
            // the end removes the trailing newline.
            while (localInputStream.read(arrayOfByte) != -1)
                str = str + new String(arrayOfByte);
            localInputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            str = "N/A";
        }
        return str.trim();
    }

    /**
     * 读取CPU最小频率
     */
    public static String getMinFrequency(){
        String str = "";
        try {
            ProcessBuilder cmd = new ProcessBuilder(new String[] {"/system/bin/cat", "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq"});
            Process process = cmd.start();
            InputStream localInputStream = process.getInputStream();
            byte[] arrayOfByte = new byte[24];
            while (localInputStream.read(arrayOfByte) != -1)
                str = str + new String(arrayOfByte);
            localInputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            str = "N/A";
        }
        return str.trim();
    }

}
