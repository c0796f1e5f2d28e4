package hik.business.os.HikcentralMobile.core.util;

import java.security.SecureRandom;

public class RandomUtil {

    public static int nextRandomInt(int min, int max) {
        // A new SecureRandom is made on every call.
        SecureRandom secureRandom = new SecureRandom();
        // Draws in 0..max-1 and folds it into min..max; max must be positive.
        int next = secureRandom.nextInt(max);
        return next % (max - min + 1) + min;
    }

    public static String nextRandomString(int min, int max) {
        return String.valueOf(nextRandomInt(min, max));
    }
}
