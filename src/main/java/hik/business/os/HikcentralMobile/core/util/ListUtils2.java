/*
 * Null-safe emptiness checks. A string of spaces is not empty, and the three string variants
 * behave the same.
 */
package hik.business.os.HikcentralMobile.core.util;

import java.util.Collection;

/**
 * 集合与字符串判空工具
 */
public class ListUtils2 {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    public static boolean isEmptyText(String text) {
        return isEmpty(text);
    }

    public static boolean isEmptyString(String text) {
        return isEmpty(text);
    }
}
