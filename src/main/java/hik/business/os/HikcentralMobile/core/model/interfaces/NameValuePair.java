package hik.business.os.HikcentralMobile.core.model.interfaces;

/**
 * 描述：名字属性对
 */

public interface NameValuePair {
    /**
     * Custom attribute name and its value, both strings.
     */
    String getName();

    String getValue();
}
