/*
 * Startping runs one ping with a one-second deadline and blocks until the process exits. It
 * returns true only on exit code 0; any exception gives false.
 */
package com.alrivan.syw.util;

/**
 * ping 检测外网是否可用
 */

public class PingUtils {

    public boolean Startping(String host) {
        try {
            Process process = Runtime.getRuntime().exec("ping -c 1 -w 1 " + host);
            return process.waitFor() == 0;
        } catch (Exception e) {
            return false;
        }
    }
}
