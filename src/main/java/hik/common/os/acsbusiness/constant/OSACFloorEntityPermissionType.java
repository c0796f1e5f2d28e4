package hik.common.os.acsbusiness.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 权限类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface OSACFloorEntityPermissionType {
    /**
     * 0 means operation here, while in door permissions operation is 2; do not mix the two sets.
     */
    int OPERATION = 0x00;                                                  //操作
    int MANAGE_SECURITY = 0x01;                                            //布撤防
    int STATUS_DISPLAY = 0x02;                                             //状态显示
}
