/*
 * Decrypts server text that arrives as Base64 AES ciphertext and returns the UTF-8 plaintext.
 */
package com.lannevel.adx.sdk.base;

import android.util.Base64;

import com.lannevel.adx.sdk.AdTool;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The server encrypts with AES/ECB/PKCS5Padding under the key given to AdTool.init (its UTF-8
 * bytes: 16, 24 or 32 of them) and sends the result as Base64 text.
 */
public final class AesParser {
    private AesParser() {
    }

    /**
     * Null when the text does not decrypt under the key.
     */
    public static String decrypt(String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // The key is read from AdTool on every call; a key of the wrong length fails here and,
            // like bad Base64 or bad padding, ends in the null return.
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AdTool.getAdTool().getAesKey().getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(cipher.doFinal(Base64.decode(text, Base64.DEFAULT)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
