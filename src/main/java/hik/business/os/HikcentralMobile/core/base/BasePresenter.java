package hik.business.os.HikcentralMobile.core.base;

import android.content.Context;
import android.widget.Toast;

import hik.business.os.HikcentralMobile.core.errors.ErrorMessages;
import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.common.hi.framework.manager.HiFrameworkApplication;
import hik.common.os.hikcentral.widget.ToastUtil;
import hik.common.os.xcfoundation.XCError;

/**
 * Presenter基类
 */
public abstract class BasePresenter {
    private Context mContext;
    @Deprecated
    private boolean mIsActive;

    /**
     * Only this constructor marks the presenter active; the Context constructor leaves mIsActive
     * false.
     */
    public BasePresenter() {
        mIsActive = true;
    }

    @Deprecated
    public BasePresenter(Context context) {
        this.mContext = context;
    }

    /**
     * 处理错误
     *
     * @param err 错误
     */
    protected boolean handleError(XCError err) {
        // These session, license and protocol errors return true without a toast; the caller is
        // expected to handle them. All other errors show a short toast and return false.
        if (KnownErrors.isSameError(err, KnownErrors.protocolInvalidSession)
                || KnownErrors.isSameError(err, KnownErrors.licenseNotActivated)
                || KnownErrors.isSameError(err, KnownErrors.integrateInvalidSession)
                || KnownErrors.isSameError(err, KnownErrors.useHttp)
                || KnownErrors.isSameError(err, KnownErrors.useHttps)) {
            return true;
        }
        String message = ErrorMessages.describe(err);
        // The application context is used so the toast does not depend on a live Activity.
        ToastUtil.showToast(HiFrameworkApplication.getInstance(), message, Toast.LENGTH_SHORT);
        return false;
    }

    /**
     * 界面是否显示
     *
     * @return 是否显示
     */
    @Deprecated
    protected boolean isActive() {
        return mIsActive;
    }

    /**
     * <b>功能：</b>onStart函数<br>
     * <b>参数：</b><br>
     */
    @Deprecated
    public void onStart() {
    }

    /**
     * <b>功能：</b>onResume函数<br>
     * <b>参数：</b><br>
     */
    @Deprecated
    public void onResume() {
    }

    /**
     * <b>功能：</b>onPause函数<br>
     * <b>参数：</b><br>
     */
    @Deprecated
    public void onPause() {
    }

    /**
     * <b>功能：</b>onStop函数<br>
     * <b>参数：</b><br>
     */
    @Deprecated
    public void onStop() {
    }

    /**
     * <b>功能：</b>onDestroy函数<br>
     * <b>参数：</b><br>
     */
    @Deprecated
    public void onDestroy() {
        // After onDestroy, isActive reports false so late callbacks can skip touching the view.
        mIsActive = false;
    }

}
