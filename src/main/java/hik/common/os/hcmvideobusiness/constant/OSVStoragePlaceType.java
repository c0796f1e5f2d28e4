package hik.common.os.hcmvideobusiness.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 描述：录像位置类型
 **/
@Retention(RetentionPolicy.SOURCE)
public @interface OSVStoragePlaceType {
    /**
     * Codes run 0 to 2, and an unset int field reads as main.
     */
    int STORAGE_PLACE_MAIN = 0;
    int STORAGE_PLACE_AUX = 1;
    int STORAGE_PLACE_CENTER = 2;
}
