/*
 * Stand-in for the partial SysaLia ad SDK's missing internals (an ad service, not rebuilt): digests.
 */
package jp.co.sysalia.android;

import java.security.MessageDigest;

public class Hash {
    public static byte[] sha1(String text) {
        try {
            return MessageDigest.getInstance("SHA-1").digest(text.getBytes("UTF-8"));
        } catch (Exception e) {
            return new byte[0];
        }
    }

    public static String toString(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) hex.append(String.format("%02x", b));
        return hex.toString();
    }
}
