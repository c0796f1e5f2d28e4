package hik.business.os.alarmlog.common.manager;

import hik.common.os.xcfoundation.XCError;

/**
 * 错误信息获取和保存
 */

public interface IErrorManager {

    /**
     * 获取最后一次指令错误
     *
     * @return XCError 最后一次指令错误
     */
    XCError getLastError();

    /**
     * 设置最后一次指令错误
     *
     * @param source 错误源描述
     * @param code   错误码
     */
    void setLastError(String source, int code);

    /**
     * 设置最后一次指令错误
     *
     * @param source   错误源描述
     * @param code     错误码
     * @param describe 错误描述
     */
    void setLastError(String source, int code, String describe);
}
