/*
 * Thin fragment shell that makes one VideoSearchPresenter2 and forwards lifecycle events, activity
 * results and the panel toggle to it. Every forward is guarded by a null check, so a call that
 * arrives before initData has run is dropped.
 */
package hik.business.os.HikcentralMobile.retrieval.videosearch.view;

import android.content.Intent;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseFragment;
import hik.business.os.HikcentralMobile.retrieval.videosearch.presenter.VideoSearchPresenter2;

/**
 * Hosts the search by tag: the condition panel with its pickers and the result list, all driven
 * by VideoSearchPresenter2, which also gets the results of the image pickers this fragment starts.
 */
public class VideoSearchByTagFragment extends BaseFragment {

    /**
     * Made lazily in initData and then kept for the fragment's life, so the same presenter
     * survives view recreation.
     */
    private VideoSearchPresenter2 presenter;

    @Override
    protected int getResourceId() {
        return R.layout.os_hcm_fragment_video_search_by_tag;
    }

    @Override
    protected void initData() {
        // initData runs on every onCreateView; the presenter is made once.
        if (presenter == null) {
            presenter = new VideoSearchPresenter2(this);
        }
    }

    /**
     * Opens or closes the panel of search conditions.
     */
    public void setTypeListVisible(boolean visible) {
        if (presenter != null) {
            // The visibility flag is passed straight to onLoading; before a presenter exists the
            // request is ignored.
            presenter.onLoading(visible);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (presenter != null) {
            // The superclass runs first, then every request code is passed on unfiltered; the
            // presenter decides which ones it handles.
            presenter.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // onDestroy is forwarded, but the presenter reference itself is kept.
            presenter.onDestroy();
        }
    }
}
