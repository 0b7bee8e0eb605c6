/*
 * Reads cpu0's current, maximum and minimum clock frequency from the kernel's sysfs cpufreq files,
 * which report values in kHz. All three getters share readFreqFile. It parses the first line as an
 * int and returns 0 whenever the file is missing, unreadable, empty or not numeric.
 */
package com.elrovio.util;

import com.renvozo.library.util.Debug.Debug;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * 当前频率，最大频率，最小频率
 */
public class CpuFreqReader {

    private static final String CUR_FREQ_FILE = "/sys/devices/system/cpu/cpu0/cpufreq/scaling_cur_freq";
    private static final String MAX_FREQ_FILE = "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq";
    private static final String MIN_FREQ_FILE = "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq";

    public static int getCurrentFreq() {
        return readFreqFile(CUR_FREQ_FILE);
    }

    public static int getMaxFreq() {
        return readFreqFile(MAX_FREQ_FILE);
    }

    public static int getMinFreq() {
        return readFreqFile(MIN_FREQ_FILE);
    }

    private static int readFreqFile(String fileName) {
        FileReader fr = null;
        BufferedReader bf = null;
        try {
            fr = new FileReader(fileName);
            bf = new BufferedReader(fr);
            // readLine returns null on an empty file. The resulting NullPointerException is caught
            // by the same handler as parse errors, so the method returns 0.
            return Integer.parseInt(bf.readLine().trim());
        } catch (Exception e) {
            Debug.error(e);
        } finally {
            if (fr != null) {
                try {
                    fr.close();
                } catch (IOException e) {
                    Debug.error(e);
                }
            }
            if (bf != null) {
                try {
                    bf.close();
                } catch (IOException e) {
                    Debug.error(e);
                }
            }
        }
        return 0;
    }


}
