package hik.business.hi.portal.utils;

public class UrlUtil {
    /**
     * 去掉URL中的http或者https
     */
    public static String stripProtocol(String url) {
        String strProtocol = url;
        if (url.startsWith("http") || url.contains(".")) {
            try {
                if (strProtocol.startsWith("http://")) {
                    strProtocol = url.substring("http://".length());
                }
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
                return strProtocol;
            }

            try {
                if (strProtocol.startsWith("https://")) {
                    strProtocol = url.substring("https://".length());
                }
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }

        return strProtocol;
    }


    public static String addProtocol(String url, boolean isHttps) {
        String strProtocol = url;
        if (url.contains(":") && !url.startsWith("http")) {
            strProtocol = isHttps ? "https://" + url : "http://" + url;
        }

        return strProtocol;
    }
}
