/*
 * Converts a string to Base64 AES ciphertext and back, using the key's UTF-8 bytes directly as the
 * AES key. Both directions return "" instead of throwing, so a caller cannot tell a failure from
 * an empty input.
 */
package hik.business.hi.portal.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES encryption of the values the portal keeps in its preferences (password, gesture password,
 * auto-login ticket) with a 16-character key; the result is Base64 text.
 */
public class EncryptUtils {

    /**
     * Both methods must use this same string, or stored values will no longer decrypt.
     */
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    /**
     * @return the Base64 text of the encrypted value, or "" for an empty value or a failure
     */
    public static String encrypt(String value, String key) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, keySpec(key));
            // NO_WRAP keeps the Base64 text on one line with no trailing newline; decrypt decodes
            // with the same flag.
            return Base64.encodeToString(cipher.doFinal(value.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            LogUtil.error("EncryptUtils", "encrypt failed: " + e);
            return "";
        }
    }

    /**
     * @return the plain value, or "" for an empty value or text that does not decrypt with the key
     */
    public static String decrypt(String value, String key) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, keySpec(key));
            return new String(cipher.doFinal(Base64.decode(value, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            LogUtil.error("EncryptUtils", "decrypt failed: " + e);
            return "";
        }
    }

    /**
     * The key's UTF-8 form must be 16, 24 or 32 bytes, e.g. 16 ASCII characters give AES-128. Any
     * other length makes cipher.init throw, and a null key throws here; both land in the callers'
     * catch and give "".
     */
    private static SecretKeySpec keySpec(String key) {
        return new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
    }
}
