package hik.business.os.HikcentralMobile.core.base;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import hik.business.os.HikcentralMobile.core.R;
import hik.common.os.hikcentral.widget.LoadingDialog;
import hik.common.os.hikcentral.widget.ToastUtil;

public abstract class BaseView {
    private View mRootView;

    private Context mContext;

    /**
     * 正在加载
     */
    private Dialog mLoadingDialog;

    public BaseView(Context context, View rootView) {
        mContext = context;
        mRootView = rootView;
    }

    public BaseView(View rootView) {
        // Takes the context from the view; rootView must not be null here.
        mContext = rootView.getContext();
        mRootView = rootView;
    }

    protected Dialog createLoadingDialog() {
        LoadingDialog loadingDialog = new LoadingDialog(getContext());
        loadingDialog.setMessage(getString(R.string.os_hcm_Loading));
        return loadingDialog;
    }

    public void dismissLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    protected <T extends View> T findViewById(int id) {
        if (mRootView != null) {
            return mRootView.findViewById(id);
        }

        return null;
    }

    public Context getContext() {
        return mContext;
    }

    public View getRootView() {
        return mRootView;
    }

    public String getString(int res) {
        // Needs a non-null context; with the two-argument constructor a null context fails here.
        return mContext.getResources().getString(res);
    }

    public int getVisibility() {
        // Unlike findViewById, the visibility methods do not check for a null root view.
        return mRootView.getVisibility();
    }

    public void hideSoftKeyboard(View targetView) {
        InputMethodManager inputMethodManager = (InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token of targetView is used, so the view must be attached to a window for the
        // keyboard to hide.
        inputMethodManager.hideSoftInputFromWindow(targetView.getWindowToken(), 0);
    }

    protected abstract void initData();

    protected abstract void initListener();

    protected abstract void initView();

    /**
     * Runs initView, initData, initListener in that order, so data and listeners can rely on the
     * views already being found.
     */
    public void onCreateView() {
        initView();
        initData();
        initListener();
    }

    public void setVisibility(int visibility) {
        mRootView.setVisibility(visibility);
    }

    public void showLoading() {
        // The dialog is created lazily once and reused; the isShowing check prevents showing it
        // twice.
        if (mLoadingDialog == null) {
            mLoadingDialog = createLoadingDialog();
        }

        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void showSoftKeyboard(View targetView) {
        InputMethodManager inputMethodManager = (InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 requests the keyboard explicitly; targetView normally needs focus for this to
        // take effect.
        inputMethodManager.showSoftInput(targetView, 0);
    }

    /**
     * 显示Toast
     *
     * @param msg 显示信息
     */
    public void showToast(String msg) {
        ToastUtil.showToast(mContext, msg, Toast.LENGTH_SHORT);
    }

    /**
     * 显示toast提示框
     *
     * @param resID 显示的资源id
     */
    public void showToast(int resID) {
        ToastUtil.showToast(mContext, resID, Toast.LENGTH_SHORT);
    }
}
