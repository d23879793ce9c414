package com.zensatec.runtime.util;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Enciphers a string (such as a password sent to the server) with AES under a
 * fixed key shared by client and server; the result is Base64 text.
 */
public class SimpleStringCipher {

    /**
     * AES accepts only a 16, 24 or 32 byte key, so this text must keep one of those lengths in
     * ASCII.
     */
    private static final SecretKeySpec key =
        new SecretKeySpec("zensatec.cloudc!".getBytes(StandardCharsets.US_ASCII), "AES");

    /**
     * A new Cipher per call, since Cipher instances keep state. Padding makes the output a whole
     * number of 16-byte blocks, even for empty input.
     */
    public static String encrypt(String plain) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * Fails with an exception on text that is not Base64, or that was not enciphered under this
     * key.
     */
    public static String decrypt(String encrypted) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key);
        return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted)), StandardCharsets.UTF_8);
    }
}
