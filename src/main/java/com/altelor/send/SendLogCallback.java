package com.altelor.send;

/**
 * 投递日志回调接口
 *
 */

public interface SendLogCallback {

    /**
     * 投递日志成功
     * @param deleteSent 可否删除已经投递的日志
     */
    void sendLogSuccess(boolean deleteSent);

    /**
     * 投递日志出错
     *
     * @param error 错误码
     * @param msg   错误信息
     */
    void sendLogFail(int error, String msg, boolean isFullScreen);
}
