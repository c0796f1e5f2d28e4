package hik.common.os.acsbusiness.domain;

import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;

/**
 * 下载数据类型
 */
public class OSACAccessUndownloadEntity {

    /**
     * 获取待下载数
     *
     * @return 待下载数
     */
    public native int getEditUndownloadCount();

    /**
     * 获取下载失败数
     *
     * @return 下载失败数
     */
    public native int getDownloadFailCount();

    /**
     * 获取错误类型
     *
     * @return 错误类型
     */
    public native int getErrorType();

    /**
     * 获取人错误信息列表
     *
     * @return  人错误列表
     */
    public native ArrayList<XCError> getPersonErrorList();

    /**
     * 获取其他错误信息列表
     *
     * @return 其他错误列表
     */
    public native ArrayList<XCError> getOtherList();

}
