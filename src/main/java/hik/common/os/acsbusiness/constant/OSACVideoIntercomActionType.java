package hik.common.os.acsbusiness.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 远程开门类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface OSACVideoIntercomActionType {
    /**
     * Numbering starts at 1, so 0 is not a valid action here.
     */
    public static final int OSACVideoIntercomActionType_Open = 0x01;        // 远程开(电子锁)
    public static final int OSACVideoIntercomActionType_Close = 0x02;       // 远程关(电子锁)
    /**
     * Source retention means these exist only as int constants after compilation.
     */
    public static final int OSACVideoIntercomActionType_AlwaysOpen = 0x03;  // 长开(电子锁)
}
