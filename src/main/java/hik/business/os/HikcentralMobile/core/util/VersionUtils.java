package hik.business.os.HikcentralMobile.core.util;

/**
 * 版本比较工具，支持字符串格式的版本号比较
 */
public class VersionUtils {

    private static boolean isNumeric(String str) {
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 比较二个版本的大小
     *
     * @return curVersion 不低于 newVersion 时返回 true；curVersion 为空时返回 false，newVersion 为空时返回 true
     */
    public static boolean isVersionNewer(String curVersion, String newVersion) {
        if (curVersion == null || curVersion.length() == 0) {
            return false;
        }
        //如果新版本为空，这里返回true
        if (newVersion == null || newVersion.length() == 0) {
            return true;
        }
        //去掉版本号的 V 前缀，如 V1.0.1
        if (curVersion.startsWith("V")) {
            curVersion = curVersion.substring(1);
        }
        if (newVersion.startsWith("V")) {
            newVersion = newVersion.substring(1);
        }
        // Segments are split on literal dots after an optional leading "V", so "V1.2" and "1.2"
        // compare the same.
        String[] curArray = curVersion.split("\\.");
        String[] newArray = newVersion.split("\\.");

        int length = curArray.length > newArray.length ? curArray.length
                : newArray.length;

        // The shorter version is padded with "0" segments, so "1.2" and "1.2.0" are equal and the
        // method returns true.
        String[] newCurArray = createZeroArray(length);
        System.arraycopy(curArray, 0, newCurArray, 0, curArray.length);

        String[] newNewArray = createZeroArray(length);
        System.arraycopy(newArray, 0, newNewArray, 0, newArray.length);

        for (int i = 0; i < length; i++) {
            if (isNumeric(newCurArray[i]) && isNumeric(newNewArray[i])) {
                long curV = Long.parseLong(newCurArray[i]);
                long newV = Long.parseLong(newNewArray[i]);
                if (curV > newV) {
                    return true;
                } else if (curV < newV) {
                    return false;
                }
            } else if (isNumeric(newCurArray[i]) && !isNumeric(newNewArray[i])) {
                return true;
            } else if (!isNumeric(newCurArray[i]) && isNumeric(newNewArray[i])) {
                return true;
            } else {
                // Non-numeric segments compare by String.compareTo, which is case-sensitive and
                // character by character. For example, "b" beats "a", and "10a" sorts before "9a".
                if (newCurArray[i].compareTo(newNewArray[i]) > 0) {
                    return true;
                } else if (newCurArray[i].compareTo(newNewArray[i]) < 0) {
                    return false;
                }
            }
        }
        //版本号相同时返回true；没有可比较的段时返回false
        return length > 0;
    }

    private static String[] createZeroArray(int length) {
        String[] result = new String[length];
        for (int i = 0; i < result.length; i++) {
            result[i] = "0";
        }
        return result;
    }
}
