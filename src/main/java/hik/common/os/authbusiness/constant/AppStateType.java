package hik.common.os.authbusiness.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * APP状态枚举.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface AppStateType {
    /**
     * 在前台事件.
     */
    int APPLICATION_STATE_FOREGROUND = 0;
    /**
     * 切换到后台事件.
     */
    int APPLICATION_STATE_BACKGROUND = 1;
}
