package hik.common.os.authbusiness;

import hik.common.os.xcfoundation.XCError;

public interface ILoginInvalidDelegate {

    /**
     * 登录失效回调方法
     *
     * @param err     根据该错误信息获取错误码、错误描述等所需要的数据
     */
    public void onLoginInvalid(XCError err);

}
