package hik.business.hi.portal.delegate;

/**
 * Description:校验码请求
 */
public abstract class VerifyCodeRequest {

    /**
     * Pairs the account with the size wanted for the code image; both are null until set.
     */
    private AccountInfo mAccountInfo;
    private CodeImageParams mCodeImageSize;

    /**
     * 获取账户信息
     *
     * @return
     */
    public AccountInfo getAccountInfo() {
        return mAccountInfo;
    }

    /**
     * 获取验证码图片大小
     *
     * @return
     */
    public CodeImageParams getCodeImageSize() {
        return mCodeImageSize;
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
     * 设置验证码图片大小
     *
     * @param codeImageSize
     */
    public void setCodeImageSize(CodeImageParams codeImageSize) {
        mCodeImageSize = codeImageSize;
    }

}
