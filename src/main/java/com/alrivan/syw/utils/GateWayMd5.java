/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the 32-character lowercase hex digest; any
 * checked exception is rethrown unchecked.
 */
package com.alrivan.syw.utils;

import java.security.MessageDigest;

/**
 * 网关签名用的MD5（32位小写）
 */

public class GateWayMd5 {

    public static String toMD5(String s) {
        try {
            byte[] bytes = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff maps the signed byte to 0–255, so -1 prints as ff.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
