package hik.business.os.HikcentralMobile.retrieval.personsearch.authentication.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.base.BaseFragment;
import hik.business.os.HikcentralMobile.retrieval.personsearch.authentication.presenter.AuthenticationPresenter;

public class AuthenticationFragment extends BaseFragment {
    private AuthenticationViewModule viewModule;
    private AuthenticationPresenter presenter;
    private Handler handler = new Handler();
    private AuthenticationPresenter.StateCallback callback;
    private Bitmap appliedBitmap;

    /**
     * Switches the panel mode before handing over the bitmap: true means face-group camera mode,
     * false means picture mode. Needs initView to have run, since viewModule is used without a
     * null check.
     */
    public void showBitmap(final Bitmap bitmap, boolean is1v1) {
        if (is1v1) {
            viewModule.showFaceGroupType();
            viewModule.setMode(AuthenticationViewModule.MODE_CAMERA);
        } else {
            viewModule.showPictureType();
            viewModule.setMode(AuthenticationViewModule.MODE_PICTURE);
        }
        viewModule.animateCondition(true);
        // Posting defers setPendingBitmap until the current message finishes, so the presenter
        // sees the bitmap after the mode switch and the condition animation have started.
        handler.post(new Runnable() {
            @Override
            public void run() {
                presenter.setPendingBitmap(bitmap);
            }
        });
    }

    /**
     * The presenter takes this callback only when it is built in initView, so a callback set after
     * that is not passed on.
     */
    public void setCallback(AuthenticationPresenter.StateCallback callback) {
        this.callback = callback;
    }

    public void toggleCondition(boolean is1v1) {
        if (viewModule != null) {
            viewModule.toggleCondition(is1v1);
        }
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hcm_authentication_fragment_layout;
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

        viewModule = AuthenticationViewModule.create(getActivity(), getRootView(), this);
        // The presenter is built with whatever callback is set at this moment.
        presenter = new AuthenticationPresenter(viewModule, this, callback);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResultHandled(requestCode, resultCode, data);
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

        // Resuming only preloads a search when a bitmap not yet applied is stored under
        // "authention_bitmap" and the launching intent carries the verification flag.
        final Bitmap bitmap = (Bitmap) SharedDataStore.getInstance().get("authention_bitmap");
        if (bitmap == null || bitmap == appliedBitmap) {
            return;
        }

        Intent intent = this.getActivity().getIntent();
        if (intent == null) return;
        // -1 means the extra is absent. 1 selects face-group (1v1) mode, and any other value
        // selects picture mode.
        int is1v1 = intent.getIntExtra("authentication_is_verification", -1);
        if (is1v1 == -1) return;

        // Opens the condition panel before the bitmap is shown.
        this.viewModule.toggleCondition(true);
        if (bitmap != null) {
            appliedBitmap = bitmap;
            showBitmap(bitmap, is1v1 == 1);
        }
    }

}
