package hik.business.os.HikcentralMobile.retrieval.personsearch.capture.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseFragment;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.business.os.HikcentralMobile.retrieval.personsearch.capture.picturesearch.CapturePicturePresenter;

/**
 * Builds the content view and presenter in initView and forwards lifecycle calls to the presenter.
 */
public class CapturePictureFragment extends BaseFragment {

    private CapturePicturePresenter presenter;

    private CapturePictureContentView contentView;

    /**
     * Held until initView, so the listener can be set before the presenter exists.
     */
    private CapturePicturePresenter.FacialMatchListener presenterContract;

    @Override
    protected int getResourceId() {
        return R.layout.os_hchd_face_picture_fragment_layout;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initView() {
        super.initView();
        contentView = CapturePictureContentView.create(getContext(), getRootView(), this);
        presenter = new CapturePicturePresenter(getContext(), contentView, this);
        // Passes on the listener stored by setFacialMatchListener; if that was never called, null
        // is passed.
        presenter.setFacialMatchListener(presenterContract);
    }

    /**
     * The camera is updated only when one is given, so a null camera keeps the earlier selection.
     */
    public void showCapturePicture(Bitmap bitmap, Resource selectedCameraResource) {
        if (null != selectedCameraResource) {
            presenter.setSelectedCamera(selectedCameraResource);
        }
        presenter.setFaceBitmap(bitmap);
        contentView.showPicture(bitmap);
        // Opens the condition panel so the new picture can be used to search at once.
        contentView.setConditionVisible(true);
    }

    public void setFacialMatchListener(CapturePicturePresenter.FacialMatchListener listener) {
        presenterContract = listener;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    public void setConditionVisible(boolean visible) {
        // The content view exists only after initView, so calls made earlier are ignored.
        if (contentView != null) {
            contentView.setConditionVisible(visible);
        }
    }
}
