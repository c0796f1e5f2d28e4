package hik.common.os.hcmvideobusiness.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 描述：逻辑资源类型
 **/
@Retention(RetentionPolicy.SOURCE)
public @interface OSVLogicalResourceType {

    /**
     * Codes run 0 to 3 with no gap, and zero is a real type, the camera.
     */
    int CAMERA = 0; //摄像机
    int ALARMINPUT = 1; //报警输入
    int DOOR = 2; //门禁点
    int CARCHECKUNIT = 3; //车检口

}
