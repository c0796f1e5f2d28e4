package hik.business.os.HikcentralMobile.core.base;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import hik.business.os.HikcentralMobile.core.R;
import hik.common.os.hikcentral.widget.LoadingDialog;
import hik.common.os.hikcentral.widget.ToastUtil;

/**
 * Base Fragment
 */
public abstract class BaseFragment extends Fragment implements Navigable {
    /**
     * 根布局
     */
    protected View mRootView;

    private Dialog mLoadingDialog;

    /**
     * <b>功能：</b>初始化显示的数据<br>
     * <b>参数：</b><br>
     */
    protected void initData() {
    }

    /**
     * <b>功能：</b>初始化事件<br>
     * <b>参数：</b><br>
     */
    protected void initListener() {
    }

    /**
     * <b>功能：</b>初始化视图<br>
     * <b>参数：</b><br>
     */
    protected void initView() {
    }

    /**
     * <b>功能：</b>获取布局文件资源ID<br>
     * <b>参数：</b><br>
     */
    @LayoutRes
    protected abstract int getResourceId();

    /**
     * 通过id找view
     */
    protected <T extends View> T findViewById(@IdRes int viewId) {
        // Returns null when no root view exists yet, that is, before onCreateView or after the
        // view was cleared, so callers must null-check.
        if (getRootView() != null) {
            return getRootView().findViewById(viewId);
        }
        return null;
    }

    /**
     * @return 根View
     */
    public View getRootView() {
        return mRootView;
    }

    /**
     * Finishes the hosting Activity, not just this fragment; a fragment without an Activity does
     * nothing.
     */
    @Override
    public void goBack() {
        if (getActivity() == null) {
            return;
        }
        getActivity().finish();
    }

    /**
     * 结束当前Activity，并返回结果
     *
     * @param result 是否成功RESULT_OK/RESULT_CANCELED
     */
    public void goBackWithResult(int result) {
        if (getActivity() == null) {
            return;
        }
        // The result code is set before finish so the caller receives it in onActivityResult.
        getActivity().setResult(result);
        getActivity().finish();
    }

    /**
     * 结束当前Activity，并返回结果
     *
     * @param result 是否成功RESULT_OK/RESULT_CANCELED
     * @param bundle 返回数据
     */
    public void goBackWithResult(int result, Bundle bundle) {
        if (getActivity() == null) {
            return;
        }
        final Intent intentResult = new Intent();
        // Passing a null bundle leaves the intent without extras rather than failing here.
        intentResult.putExtras(bundle);
        getActivity().setResult(result, intentResult);
        getActivity().finish();
    }

    @Override
    public void goForward(Class<?> activity) {
        if (getActivity() == null) {
            return;
        }
        // The explicit intent needs the Activity as its context, which is why every navigation
        // method returns early when the fragment is detached.
        final Intent intent = new Intent(getActivity(), activity);
        startActivity(intent);
    }

    @Override
    public void goForward(Class<?> activity, Bundle bundle) {
        if (getActivity() == null) {
            return;
        }
        // The extras are attached before setClass; the order does not matter, since both only fill
        // in the same intent.
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(getActivity(), activity);
        startActivity(intent);
    }

    @Override
    public void goForward(@NonNull Intent intent) {
        if (getActivity() == null) {
            return;
        }
        startActivity(intent);
    }

    /**
     * 前往另一个界面，并接受返回结果
     *
     * @param activity    目标界面的类
     * @param requestCode 请求码
     */
    public void goForwardForResult(Class<?> activity, int requestCode) {
        if (getActivity() == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(getActivity(), activity);
        // Uses the fragment's startActivityForResult, so the result comes back to this fragment's
        // onActivityResult.
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void goForwardForResult(Class<?> activity, int requestCode, Bundle bundle) {
        if (getActivity() == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(getActivity(), activity);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The root view is inflated only once and reused when the fragment's view is recreated,
        // for example after returning from the back stack. initView, initData and initListener
        // still run on every call and must tolerate running again on the same view.
        if (mRootView == null) {
            mRootView = inflater.inflate(getResourceId(), container, false);
        }
        initView();
        initData();
        initListener();
        return mRootView;
    }

    @Override
    public void showDialog(@NonNull DialogFragment dialog, @NonNull String tag) {
        // getFragmentManager is null while the fragment is not attached; the dialog is then
        // silently not shown.
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        dialog.show(fragmentManager.beginTransaction(), tag);
    }

    /**
     * 显示子Fragment对话框(在Fragment里用getChildFragmentManager,在Activity里getSupportFragmentManager)
     *
     * @param dialog 要显示的对话框
     * @param tag    标签
     */
    public void showChildDialog(@NonNull DialogFragment dialog, @NonNull String tag) {
        // The dialog is owned by this fragment's child manager, so it is removed together with the
        // fragment.
        dialog.show(getChildFragmentManager().beginTransaction(), tag);
    }

    /**
     * <b>功能：</b>进入页面禁止点击事件用<br>
     * <b>参数：</b><br>
     */
    private Dialog createLoadingDialog() {
        // Built on the hosting Activity, so it must only be called while attached.
        LoadingDialog loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.setMessage(getString(R.string.os_hcm_Loading));
        return loadingDialog;
    }

    /**
     * <b>功能：</b>显示加载中提示框<br>
     * <b>参数：</b><br>
     */
    @Deprecated
    public void showLoadingDialog() {
        // One dialog is created lazily and reused, and the isShowing check makes repeated calls
        // show it only once.
        if (mLoadingDialog == null) {
            mLoadingDialog = createLoadingDialog();
        }

        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    /**
     * <b>功能：</b>取消显示加载中提示框<br>
     * <b>参数：</b><br>
     */
    @Deprecated
    public void dismissLoadingDialog() {
        // Safe to call before any show, since the dialog may never have been created.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }

    }
    /**
     * <b>功能：</b>Toast方便使用<br>
     *
     * @param msg 显示信息
     */
    @Deprecated
    public void showToast(String msg) {
        ToastUtil.showToast(getActivity(), msg, Toast.LENGTH_LONG);
    }
}
