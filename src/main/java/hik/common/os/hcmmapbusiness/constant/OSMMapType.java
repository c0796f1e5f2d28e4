package hik.common.os.hcmmapbusiness.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Source retention only: the annotation is dropped at compile time, and the int constants are what
 * callers actually pass.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface OSMMapType {
    int OSM_EMAP = 0;
    int OSM_GIS = 1;
    /**
     * Negative value marks a type that is neither of the two above.
     */
    int OSM_UNKNOW = -1;
}
