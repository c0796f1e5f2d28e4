/*
 * Uses trim, so any mix of spaces, tabs, newlines and other control characters counts as blank.
 */
package hik.business.os.HikcentralMobile.core.util;

/**
 * 字符串工具
 */
public class StringUtil {

    /**
     * null、空串或只含空白字符时为true
     */
    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
