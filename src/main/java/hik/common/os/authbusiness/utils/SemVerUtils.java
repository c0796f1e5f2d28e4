package hik.common.os.authbusiness.utils;

/**
 * Compares dotted version strings part by part. A leading "V" is ignored and missing parts count
 * as "0".
 */
public class SemVerUtils {
    /**
     * compare "Major", "Minor" and "Patch" versions of desired X and actual Y.
     *
     * @param desiredVer Desired
     * @param actualVer  Actual
     * @return true if Desired >= Actual or Actual is empty; false otherwise
     */
    public static boolean compareTo(String desiredVer, String actualVer) {

        // An empty desired version is never acceptable, while an empty actual version always is.
        // The desired check runs first, so if both are empty the result is false.
        if (null == desiredVer || 0 == desiredVer.length()) {
            return false;
        }
        if (null == actualVer || 0 == actualVer.length()) {
            return true;
        }
        if (desiredVer.startsWith("V")) {
            desiredVer = desiredVer.substring(1);
        }

        if (actualVer.startsWith("V")) {
            actualVer = actualVer.substring(1);
        }

        String regex = "\\.";
        String desiredParts[] = desiredVer.split(regex);
        String actualParts[] = actualVer.split(regex);

        // The shorter version is padded with "0", so "1.2" and "1.2.0" compare as equal, which
        // returns true.
        int length = desiredParts.length > actualParts.length ? desiredParts.length : actualParts.length; // 数组长度

        String desiredElements[] = initStringArray(length); // 初始化为元素全为"0"的数组
        System.arraycopy(desiredParts, 0, desiredElements, 0, desiredParts.length); // 复制数组

        String actualElements[] = initStringArray(length);
        System.arraycopy(actualParts, 0, actualElements, 0, actualParts.length);

        boolean flag = false;
        for (int i = 0; i < length; i++) {
            // Numeric parts are compared as numbers, so "10" is greater than "9". A part too long
            // for a long throws NumberFormatException.
            if (isNumeric(desiredElements[i]) && isNumeric(actualElements[i])) {
                long desiredLong = Long.parseLong(desiredElements[i]);
                long actualLong = Long.parseLong(actualElements[i]);
                // The first differing part decides the result. Equal parts keep flag true, so
                // equal versions return true.
                if (desiredLong > actualLong) {
                    flag = true;
                    break;
                } else if (desiredLong < actualLong) {
                    flag = false;
                    break;
                } else {
                    flag = true;
                }

            } else if ((isNumeric(desiredElements[i]) && !isNumeric(actualElements[i])) || (!isNumeric(desiredElements[i]) && isNumeric(actualElements[i]))) {
                flag = true;
                break;
            } else if (desiredElements[i].compareTo(actualElements[i]) > 0) {
                flag = true;
                break;
            } else if (desiredElements[i].compareTo(actualElements[i]) < 0) {
                flag = false;
                break;
            } else {
                flag = true;
            }
        }

        return flag;
    }

    /**
     * 初始化为元素全为"0"的数组
     */
    private static String[] initStringArray(int i) {
        String[] str = new String[i];
        for (int j = 0; j < str.length; j++) {
            str[j] = "0";
        }
        return str;
    }

    /**
     * 判断是否为纯数字
     */
    private static boolean isNumeric(String str) {
        // An empty string passes as numeric, and then parseLong("") throws. Character.isDigit also
        // accepts non-ASCII digits.
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
