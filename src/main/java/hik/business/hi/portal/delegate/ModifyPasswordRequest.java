package hik.business.hi.portal.delegate;

/**
 * Description:修改密码请求
 */
public abstract class ModifyPasswordRequest {

    /**
     * Holds the account, a change id and the old and new passwords as plain strings, all null
     * until set.
     */
    private AccountInfo mAccountInfo;
    /**
     * The id that identifies this change operation for the server.
     */
    private String mModifyPasswordId;
    private String mNewPassword;
    private String mOldPassword;

    /**
     * 获取账户信息
     *
     * @return
     */
    public AccountInfo getAccountInfo() {
        return mAccountInfo;
    }

    /**
     * 获取修改密码Id
     *
     * @return
     */
    public String getModifyPasswordId() {
        return mModifyPasswordId;
    }

    /**
     * 获取新密码
     *
     * @return
     */
    public String getNewPassword() {
        return mNewPassword;
    }

    /**
     * 获取旧密码
     *
     * @return
     */
    public String getOldPassword() {
        return mOldPassword;
    }

    /**
     * 设置账户信息
     *
     * @param accountInfo
     */
    public void setAccountInfo(AccountInfo accountInfo) {
        mAccountInfo = accountInfo;
    }

    /**
     * 设置修改密码Id
     *
     * @param modifyPasswordId
     */
    public void setModifyPasswordId(String modifyPasswordId) {
        mModifyPasswordId = modifyPasswordId;
    }

    /**
     * 设置新密码
     *
     * @param newPassword
     */
    public void setNewPassword(String newPassword) {
        mNewPassword = newPassword;
    }

    /**
     * 设置旧密码
     *
     * @param oldPassword
     */
    public void setOldPassword(String oldPassword) {
        mOldPassword = oldPassword;
    }

}
