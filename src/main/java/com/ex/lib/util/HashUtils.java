/*
 * Hashes a string to a hex digest; a missing algorithm or charset surfaces as an unchecked
 * IllegalStateException.
 */
package com.ex.lib.util;

import java.security.MessageDigest;

/**
 * Digest helper for the API's request signature.
 */
public class HashUtils {

    /**
     * @return the MD5 digest of the UTF-8 text, as 32 lower-case hex digits
     */
    public static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking gives 0 to 255 and %02x pads to two digits, so byte 0x0a gives "0a" and
                // byte -1 gives "ff".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
