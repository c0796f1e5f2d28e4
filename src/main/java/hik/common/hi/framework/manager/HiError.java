package hik.common.hi.framework.manager;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 封装错误类，错误的类型可以自定义 ，可以为这个错误设置Attachment属性，可以添加任何需要传递的消息
 */
public class HiError implements Serializable {
    /**
     * 错误码
     */
    private int mErrorCode = 0;
    /**
     * 错误附件信息
     */
    private Map<String, Object> mAttachment = null;
    /**
     * 错误信息
     */
    private String mErrorMessage = "";
    /**
     * 错误类型
     */
    private String mErrorType = "";
    /**
     * 业务模块名称
     */
    private String mModuleName = "";

    /**
     * 默认构造函数
     */
    public HiError() {
        // do nothing
    }

    /**
     * 构造函数
     *
     * @param errType 错误类型
     * @param errCode 错误码
     */
    public HiError(String errType, int errCode) {
        // The module name stays empty here; HiErrorManager fills it when the error is recorded.
        mErrorType = errType;
        mErrorCode = errCode;
    }

    /**
     * 构造函数
     *
     * @param errType 错误类型
     * @param errCode 错误码
     * @param errMsg  错误信息
     */
    public HiError(String errType, int errCode, String errMsg) {
        mErrorType = errType;
        mErrorCode = errCode;
        mErrorMessage = errMsg;
    }

    /**
     * 构造函数
     *
     * @param errType    错误类型
     * @param errCode    错误码
     * @param errMsg     错误信息
     * @param attachment 错误的附加数据
     */
    public HiError(String errType, int errCode, String errMsg, Map<String, Object> attachment) {
        mErrorType = errType;
        mErrorCode = errCode;
        mErrorMessage = errMsg;

        // A null attachment leaves mAttachment null, so getAttachment can return null for errors
        // built without one.
        if (attachment != null) {
            // The entries are copied into a new map, so later changes to the caller's map do not
            // reach this error; the values themselves are shared.
            this.mAttachment = new HashMap<String, Object>();
            mAttachment.putAll(attachment);
        }
    }

    /**
     * 获取错误属性
     */
    public Map<String, Object> getAttachment() {
        return mAttachment;
    }

    /**
     * 获取错误码
     */
    public int getErrorCode() {
        return mErrorCode;
    }

    /**
     * 获取错误说明
     */
    public String getErrorMessage() {
        return mErrorMessage;
    }

    /**
     * 获取错误标识
     */
    public String getErrorType() {
        return mErrorType;
    }

    /**
     * 获取提供框架错误的组件名称
     */
    public String getModuleName() {
        return mModuleName;
    }

    /**
     * 设置错误属性
     *
     * @param attachment 错误属性
     */
    public void setAttachment(Map<String, Object> attachment) {
        // Unlike the constructor, this stores the caller's map itself, so later edits to that map
        // show through getAttachment.
        this.mAttachment = attachment;
    }

    /**
     * 设置错误码
     *
     * @param errorCode 错误码
     */
    public void setErrorCode(int errorCode) {
        mErrorCode = errorCode;
    }

    /**
     * 设置错误说明
     *
     * @param errMsg 错误信息
     */
    public void setErrorMessage(String errMsg) {
        mErrorMessage = errMsg;
    }

    /**
     * 设置错误标识
     *
     * @param errType 错误类型
     */
    public void setErrorType(String errType) {
        mErrorType = errType;
    }

    /**
     * 设置模块名称
     *
     * @param moduleName 业务模块名称
     */
    public void setModuleName(String moduleName) {
        mModuleName = moduleName;
    }

    @Override
    public String toString() {
        // The module name and attachment are left out of the text, and the closing bracket comes
        // before the message.
        return "HiError[errorType = " +
                mErrorType +
                ",errorCode = " +
                mErrorCode +
                "],ErrorMsg = " +
                mErrorMessage;
    }
}
