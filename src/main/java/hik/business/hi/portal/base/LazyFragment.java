package hik.business.hi.portal.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fires onFirstVisible once for each fragment instance lifetime, then
 * onVisibilityChanged(true/false) on later shows and hides, through hidden state or the user
 * visible hint.
 */
public abstract class LazyFragment extends BaseFragment {
    private boolean needsFirstLoad = true;
    private boolean loaded;
    private boolean userVisible = true;
    private boolean viewCreated = false;

    protected boolean isLoaded() {
        return loaded;
    }

    public final View getContentView() {
        return view;
    }

    /**
     * Returns the host activity, so this is null while detached.
     */
    @Override
    public Context getContext() {
        return getActivity();
    }

    private void resetState() {
        needsFirstLoad = true;
        loaded = false;
        view = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resetState();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view that is kept is reused when the view is recreated, and only the visibility
        // callback fires again.
        if (view == null) {
            view = createView(inflater, container, savedInstanceState);
            if (userVisible) {
                if (needsFirstLoad) {
                    this.onFirstVisible();
                    needsFirstLoad = false;
                } else {
                    this.onVisibilityChanged(true);
                }
                this.loaded = true;
            }
        } else {
            if (userVisible) {
                this.onVisibilityChanged(true);
                this.loaded = true;
            }
        }

        return view;
    }

    protected void onFirstVisible() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        resetState();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
    }

    @Override
    public void onDestroyView() {
        viewCreated = false;
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.userVisible = !hidden;
        // Visibility changes before the view exists are only recorded, and onCreateView handles
        // them later.
        if (view == null || !viewCreated) {
            return;
        }
        if (needsFirstLoad && userVisible) {
            this.onFirstVisible();
            needsFirstLoad = false;
            this.loaded = true;
        } else if (userVisible && !loaded) {
            this.onVisibilityChanged(true);
            this.loaded = true;
        } else if (!userVisible && loaded) {
            this.loaded = false;
            this.onVisibilityChanged(false);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.userVisible = isVisibleToUser;
        if (view == null || !viewCreated) {
            return;
        }
        if (needsFirstLoad && userVisible) {
            this.onFirstVisible();
            needsFirstLoad = false;
            this.loaded = true;
        } else if (userVisible && !loaded) {
            this.onVisibilityChanged(true);
            this.loaded = true;
        } else if (!userVisible && loaded) {
            this.loaded = false;
            this.onVisibilityChanged(false);
        }
    }

    protected void onVisibilityChanged(boolean visible) {

    }
}
