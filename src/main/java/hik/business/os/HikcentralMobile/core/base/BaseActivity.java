package hik.business.os.HikcentralMobile.core.base;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import hik.business.os.HikcentralMobile.core.R;
import hik.common.os.hikcentral.widget.LoadingDialog;
import hik.common.os.hikcentral.widget.ToastUtil;

/**
 * activity基类
 */

public abstract class BaseActivity extends AppCompatActivity implements Navigable {
    /**
     * TAG标签
     */
    protected final String TAG = getClass().getSimpleName();

    /**
     * Activity根布局
     */
    private View mRootView;

    /**
     * 加载中框
     */
    private Dialog mLoadingDialog;

    /**
     * 设置界面布局id
     */
    protected abstract int getResourceId();

    /**
     * 获取UI界面
     */
    public View getRootView() {
        return mRootView;
    }

    /**
     * 初始化View控件,UI控件请在该方法中实现
     */
    protected abstract void initView();

    /**
     * 初始化View控件的数据
     */
    protected abstract void initData(Bundle savedInstanceState);

    /**
     * 初始化View控件的交互
     */
    protected abstract void initListener();

    /**
     * 创建加载中对话框
     */
    private Dialog createLoadingDialog() {
        LoadingDialog dialog = new LoadingDialog(this);
        dialog.setMessage(getString(R.string.os_hcm_Loading));
        return dialog;
    }

    @Deprecated
    public void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Fixed order: inflate and set the layout, then initView, initData, initListener. Subclasses
     * can rely on views existing in initData.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with a null parent, so root layout params in the XML are not applied against a
        // parent.
        mRootView = LayoutInflater.from(this).inflate(getResourceId(), null);
        setContentView(mRootView);
        initView();
        initData(savedInstanceState);
        initListener();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 展示弹窗
     * 包括处理弹窗重复展示逻辑
     *
     * @param dialog  弹窗
     * @param dialogTag 标签
     */
    @Override
    public void showDialog(DialogFragment dialog, String dialogTag) {
        // 处理弹窗重复展示逻辑
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        Fragment lastFragment = getSupportFragmentManager().findFragmentByTag(dialogTag);
        if (lastFragment != null) {
            fragmentTransaction.remove(lastFragment);
        }
        fragmentTransaction.addToBackStack(null);
        dialog.show(fragmentTransaction, dialogTag);
    }

    @Override
    public void goForward(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void goForward(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
    }

    @Override
    public void goForward(Class<?> cls, Bundle extras) {
        // Extras must be non-null. Intent.putExtras would fail on null.
        Intent intent = new Intent();
        intent.putExtras(extras);
        intent.setClass(this, cls);
        startActivity(intent);
    }

    public void goForwardForResult(Class<?> cls, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void goForwardForResult(Class<?> cls, int requestCode, Bundle extras) {
        Intent intent = new Intent();
        intent.putExtras(extras);
        intent.setClass(this, cls);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 返回上一层路由
     */
    @Override
    public void goBack() {
        finish();
    }

    public void goBackWithResult(int resultCode) {
        setResult(resultCode);
        finish();
    }

    public void goBackWithResult(int resultCode, Bundle extras) {
        Intent intent = new Intent();
        intent.putExtras(extras);
        setResult(resultCode, intent);
        finish();
    }

    /**
     * 显示加载对话框
     */
    @Deprecated
    public void showLoadingDialog() {
        // The dialog is created lazily and reused for the activity's lifetime. show() is skipped
        // if it is already visible.
        if (mLoadingDialog == null) {
            mLoadingDialog = createLoadingDialog();
        }

        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    @Deprecated
    public void showToast(String toast) {
        // The 1 is the duration argument passed to ToastUtil.
        ToastUtil.showToast(this, toast, 1);
    }
}
