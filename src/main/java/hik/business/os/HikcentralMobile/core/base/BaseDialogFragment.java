package hik.business.os.HikcentralMobile.core.base;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

/**
 * 弹窗基类
 */
public abstract class BaseDialogFragment extends DialogFragment implements Navigable {

    /**
     * 弹窗根View
     */
    private View mRootView;

    /**
     * 获取布局ID
     *
     * @return 布局ID
     */
    protected abstract int getResourceId();

    /**
     * 获取弹窗根View
     *
     * @return 弹窗根View
     */
    public View getRootView() {
        return mRootView;
    }

    /**
     * 从弹窗中查找View
     *
     * @param id view的id
     * @param <T> view的泛型
     * @return view
     */
    protected <T extends View> T findViewById(int id) {
        // Returns null before onCreateView or once there is no root view.
        if (getRootView() != null) {
            return getRootView().findViewById(id);
        } else {
            return null;
        }
    }

    /**
     * 布局宽
     *
     * @return -2表示自适应，-1表示填满父布局
     */
    protected int getLayoutWidth() {
        // The default width wraps content and the default height fills the parent. Subclasses
        // override these to size the window.
        return LayoutParams.WRAP_CONTENT;
    }

    /**
     * 布局高
     *
     * @return -2表示自适应，-1表示填满父布局
     */
    protected int getLayoutHeight() {
        return LayoutParams.MATCH_PARENT;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mRootView = inflater.inflate(getResourceId(), container, false);
        return mRootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog or its window can be null, for example when shown as an embedded fragment, so
        // the sizing is skipped.
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        // Applied in onStart because the dialog window exists only after the dialog has been
        // created.
        window.setLayout(getLayoutWidth(), getLayoutHeight());
    }

    /**
     * 子类可重写以初始化View
     */
    protected void initView() {
    }

    /**
     * 子类可重写以初始化逻辑
     */
    protected void initData() {
    }

    /**
     * 子类可重写以初始化监听
     */
    protected void initListener() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
        initListener();
    }

    @Override
    public void goForward(Intent intent) {
        // Navigation is ignored while the fragment is not attached to an activity.
        if (getActivity() == null) {
            return;
        }
        startActivity(intent);
    }

    @Override
    public void goForward(Class<?> cls) {
        if (getActivity() == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), cls);
        startActivity(intent);
    }

    @Override
    public void goForward(Class<?> cls, Bundle extras) {
        if (getActivity() == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtras(extras);
        intent.setClass(getActivity(), cls);
        startActivity(intent);
    }

    public void goForwardForResult(Class<?> cls, int requestCode) {
        if (getActivity() == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(getActivity(), cls);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void goForwardForResult(Class<?> cls, int requestCode, Bundle extras) {
        if (getActivity() == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtras(extras);
        intent.setClass(getActivity(), cls);
        startActivityForResult(intent, requestCode);
    }

    /**
     * No-op: a dialog fragment does not set a result here.
     */
    public void goBackWithResult(int resultCode) {

    }

    public void goBackWithResult(int resultCode, Bundle extras) {

    }

    @Override
    public void goBack() {
        dismiss();
    }

    @Override
    public void showDialog(DialogFragment dialog, String tag) {
        // Does nothing while the fragment has no fragment manager.
        if (getFragmentManager() == null) {
            return;
        }
        dialog.show(getFragmentManager().beginTransaction(), tag);
    }

    /**
     * 显示子Dialog
     *
     * @param dialog 弹窗
     * @param tag  标签
     */
    public void showChildDialog(DialogFragment dialog, String tag) {
        dialog.show(getChildFragmentManager().beginTransaction(), tag);
    }
}
