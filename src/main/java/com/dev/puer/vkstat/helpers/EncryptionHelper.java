/*
 * Lazily creates one shared instance that turns strings into MD5 hex digests.
 */
package com.dev.puer.vkstat.helpers;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class EncryptionHelper {

    private static EncryptionHelper instance;

    private EncryptionHelper() {
    }

    public static EncryptionHelper getInstance() {
        if (instance == null) {
            instance = new EncryptionHelper();
        }
        return instance;
    }

    /**
     * Lowercase hex MD5 of the UTF-8 bytes of s.
     */
    public String md5Apache(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                // %02x prints each byte as two unsigned hex digits, so 0x0a gives "0a" and −1
                // gives "ff". The 16 digest bytes always make 32 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this path is rethrown unchecked rather than
            // declared.
            throw new IllegalStateException(e);
        }
    }
}
