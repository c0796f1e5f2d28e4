package hik.business.os.HikcentralMobile.core.util;

import java.security.SecureRandom;

public class RandomUtil {

    public static int nextRandomInt(int min, int max) {
        // A new SecureRandom is made on every call.
        SecureRandom secureRandom = new SecureRandom();
        // Draws uniformly in min..max; max must not be less than min.
        int next = secureRandom.nextInt(max - min + 1);
        return next + min;
    }

    public static String nextRandomString(int min, int max) {
        return String.valueOf(nextRandomInt(min, max));
    }
}
