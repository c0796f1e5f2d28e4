/*
 * Holds one Gson instance for the app. Gson is thread-safe, so it can be shared.
 */
package hik.business.os.HikcentralMobile.core.util;

import com.google.gson.Gson;

/**
 * 共享的Gson实例
 */
public class GsonUtils {

    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }
}
