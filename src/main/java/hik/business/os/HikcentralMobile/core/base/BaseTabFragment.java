package hik.business.os.HikcentralMobile.core.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Defers loadData until the tab is first visible, then reports later visibility changes through
 * onUserVisibleChanged.
 */
public abstract class BaseTabFragment extends BaseFragment {

    //是否第一次加载
    private boolean firstLoad = true;
    //是否可见
    private boolean userVisible = false;
    //是否已经执行过数据加载操作了
    private boolean lazyLoaded;
    //监控view的状态，防止懒加载时出现空指针
    private boolean viewCreated = false;
    protected void loadData() {
        initView();
        initData();
        initListener();
    }

    private void resetState() {
        firstLoad = true;
        userVisible = false;
        lazyLoaded = false;
        // Clearing the cached root view forces a fresh inflate, so onCreateView takes the
        // first-load path after recreation.
        mRootView = null;
    }

    protected boolean isFirstLoad() {
        return firstLoad;
    }

    protected void onUserVisibleChanged(boolean isVisible) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resetState();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mRootView == null) {
            mRootView = inflater.inflate(getResourceId(), container, false);

            // If the tab is already visible when its view is built, load now because
            // setUserVisibleHint may have run earlier and been skipped.
            if (getUserVisibleHint()) {
                if (firstLoad) {
                    loadData();
                    firstLoad = false;
                } else {
                    onUserVisibleChanged(true);
                }
                lazyLoaded = true;
            }
        } else {
            if (getUserVisibleHint()) {
                onUserVisibleChanged(true);
                lazyLoaded = true;
            }
        }
        return mRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        resetState();
    }

    @Override
    public void onDestroyView() {
        viewCreated = false;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        // Visibility hints that arrive before the view exists are only recorded; onCreateView acts
        // on them later.
        if (mRootView == null || !viewCreated) {
            return;
        }
        if (firstLoad && userVisible) {
            loadData();
            firstLoad = false;
            lazyLoaded = true;
            return;
        }

        // lazyLoaded tracks whether the current visible state has been reported, so a true or
        // false change is delivered only once per transition.
        if (userVisible && !lazyLoaded) {
            onUserVisibleChanged(true);
            lazyLoaded = true;
            return;
        }

        if (!userVisible && lazyLoaded) {
            lazyLoaded = false;
            onUserVisibleChanged(false);
        }
    }

}
