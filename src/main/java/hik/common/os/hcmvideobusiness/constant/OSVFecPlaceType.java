package hik.common.os.hcmvideobusiness.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 描述：鱼眼安装方式
 **/
@Retention(RetentionPolicy.SOURCE)
public @interface OSVFecPlaceType {
    /**
     * -1 marks no valid mount; real mounts run 0x1 to 0x3, so 0 is unused.
     */
    int FEC_PLACE_TYPE_INVALID = -1;
    /// 壁装
    int FEC_PLACE_TYPE_WALL = 0x1;
    /// 地装
    int FEC_PLACE_TYPE_GROUND = 0x2;
    /// 顶装
    int FEC_PLACE_TYPE_TOP = 0x3;
}
