/*
 * Stand-in for the native security helpers: AES (ECB, PKCS5 padding, the key's UTF-8 bytes cut
 * or padded to 16) with Base64 text. A text that cannot be decrypted gives null.
 */
package standin;

import android.util.Base64;

import hik.common.os.hcmbasebusiness.domain.OSBSecurityUtil;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(OSBSecurityUtil.class)
public class ShadowOSBSecurityUtil {

    private static byte[] crypt(int mode, byte[] input, String aesKey) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        byte[] key = Arrays.copyOf(String.valueOf(aesKey).getBytes(StandardCharsets.UTF_8), 16);
        cipher.init(mode, new SecretKeySpec(key, "AES"));
        return cipher.doFinal(input);
    }

    @Implementation
    protected static String aesEncrypt(String text, String aesKey) {
        if (text == null) {
            return null;
        }
        try {
            return base64Encode(crypt(Cipher.ENCRYPT_MODE, text.getBytes(StandardCharsets.UTF_8), aesKey));
        } catch (GeneralSecurityException e) {
            return null;
        }
    }

    @Implementation
    protected static String aesDecrypt(String text, String aesKey) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            return new String(crypt(Cipher.DECRYPT_MODE, base64Decode(text), aesKey), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    private static String base64Encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    private static byte[] base64Decode(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }
}
