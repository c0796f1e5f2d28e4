package hik.business.os.HikcentralMobile.core.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 懒加载Fragment
 */

public abstract class LazyFragment extends BaseFragment {

    /**
     * 是否是第一次可见
     **/
    private boolean mIsFirstVisible = true;
    /**
     * Fragment是否可见
     **/
    private boolean mIsVisible = false;
    /**
     * 真正在屏幕中可见,mIsVisible用于setUserVisibleHint()调用太早问题
     **/
    private boolean mIsFragmentVisible = false;
    /**
     * view是否创建，防止setUserVisibleHint()比onViewCreated调用早
     **/
    private boolean mIsViewCreated = false;


    /**
     * <b>功能：</b>初始化变量<br>
     * <b>参数：</b><br>
     */
    private void initVariable() {
        mIsFirstVisible = true;
        mIsVisible = false;
        mIsFragmentVisible = false;
        // Clearing the root view forces a fresh inflate after the fragment is recreated, instead
        // of reusing BaseFragment's cached view.
        mRootView = null;
    }

    /**
     * <b>功能：</b>懒加载getter, 是否是第一次变为可见<br>
     * <b>参数：</b><br>
     */
    protected boolean isFirstVisible() {
        return mIsFirstVisible;
    }

    /**
     * <b>功能：</b>懒加载getter, Fragment是否真可见<br>
     * <b>参数：</b><br>
     */
    protected boolean isFragmentVisible() {
        return mIsFragmentVisible;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resets the flags on every create, so a reused instance starts lazy loading from scratch.
        initVariable();
    }


    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This override does not call BaseFragment's onCreateView, so initView, initData and
        // initListener run only through onFragmentFirstVisible, not at inflate time.
        if (mRootView == null) {
            mRootView = inflater.inflate(getResourceId(), container, false);

            // The hint may already be true before the view exists, for example for the first page
            // in a pager, so the first-visible work is done here.
            if (getUserVisibleHint()) {
                if (mIsFirstVisible) {
                    onFragmentFirstVisible();
                    mIsFirstVisible = false;
                } else {
                    onFragmentVisibleChange(true);
                }
                mIsFragmentVisible = true;
            }

        } else if (getUserVisibleHint()) {
            // On a reused root view the fragment is visible again but not for the first time.
            onFragmentVisibleChange(true);
            mIsFragmentVisible = true;
        }
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setUserVisibleHint ignores changes until this flag is set, because it can be called
        // before the view is created.
        mIsViewCreated = true;
    }


    @Override
    public void onDestroyView() {
        mIsViewCreated = false;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        initVariable();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisible = isVisibleToUser;

        // While the view does not exist, only mIsVisible is recorded; onCreateView acts on it
        // later.
        if (mRootView == null || !mIsViewCreated) {
            return;
        }
        // These branches fire each transition once: first visible, then visible again, then
        // hidden. Repeating the same hint is a no-op.
        if (mIsFirstVisible && mIsVisible) {
            onFragmentFirstVisible();
            mIsFirstVisible = false;
            mIsFragmentVisible = true;
        } else if (mIsVisible && !mIsFragmentVisible) {
            onFragmentVisibleChange(true);
            mIsFragmentVisible = true;
        } else if (!mIsVisible && mIsFragmentVisible) {
            // The flag is cleared before the callback so that code inside it sees the fragment as
            // hidden.
            mIsFragmentVisible = false;
            onFragmentVisibleChange(false);
        }
    }


    /**
     * <b>功能：</b>第一次fragment可见（进行初始化工作）<br>
     * <b>参数：</b><br>
     */
    protected void onFragmentFirstVisible() {
        initView();
        initData();
        initListener();
    }


    /**
     * <b>功能：</b>实现懒加载，fragment可见状态发生改变时调用<br>
     * <b>参数：</b><br>
     */
    protected void onFragmentVisibleChange(boolean isVisible) {
    }


}
