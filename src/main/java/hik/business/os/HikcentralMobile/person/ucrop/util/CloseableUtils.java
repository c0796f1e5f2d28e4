/*
 * Closes any Closeable while skipping null and swallowing IOException, so cleanup code in finally
 * blocks needs no checks of its own.
 */
package hik.business.os.HikcentralMobile.person.ucrop.util;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closing that ignores null and failures.
 */
public final class CloseableUtils {
    private CloseableUtils() {
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            // nothing to do
        }
    }
}
