package hik.business.os.HikcentralMobile.retrieval.personsearch.capture.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.base.BaseActivity;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.business.os.HikcentralMobile.retrieval.personsearch.capture.picturesearch.CapturePicturePresenter;

/**
 * Hosts the capture picture fragment and forwards title bar clicks to it.
 */
public class CapturePictureActivity extends BaseActivity implements View.OnClickListener,
        CapturePicturePresenter.FacialMatchListener {

    private RelativeLayout titleLayout;

    private CapturePictureFragment fragment;

    private ImageView backImage;

    private ImageView filterImage;

    private TextView titleText;

    @Override
    protected int getResourceId() {
        return R.layout.os_hcm_investigation_activity_layout;
    }

    @Override
    protected void initData(Bundle bundle) {
        if (getSupportFragmentManager().findFragmentById(R.id.search_fragment_layout) instanceof CapturePictureFragment) {
            fragment = (CapturePictureFragment) getSupportFragmentManager().findFragmentById(R.id.search_fragment_layout);
        } else {
            fragment = new CapturePictureFragment();
            // The fragment is created here, before onResume reads it; onClick still checks it for
            // null.
            getSupportFragmentManager().beginTransaction().add(R.id.search_fragment_layout, fragment).commit();
        }
        fragment.setFacialMatchListener(this);
    }

    @Override
    protected void initListener() {
        backImage.setOnClickListener(this);
        filterImage.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        titleLayout = (RelativeLayout) findViewById(R.id.title_layout);
        backImage = titleLayout.findViewById(R.id.back_img);
        filterImage = titleLayout.findViewById(R.id.retrieval_fliter_image);
        titleText = titleLayout.findViewById(R.id.search_title);
        initTitle();
    }

    private void initTitle() {
        titleText.setText(R.string.os_hcm_CapturedPictures);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_img) {
            finish();

        } else if (v.getId() == R.id.retrieval_fliter_image && fragment != null) {
            fragment.setConditionVisible(true);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps the newest intent so later reads of getIntent see it rather than the launching
        // one.
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The picture and camera are read from the shared store on each resume; nothing is shown
        // if no bitmap is stored.
        Bitmap faceBitmap = (Bitmap) SharedDataStore.getInstance().get("capture_bitmap");
        if (null == faceBitmap) {
            return;
        }
        // The camera may be absent; the fragment then keeps its current camera.
        Resource selectedCamera = (Resource) SharedDataStore.getInstance().get("capture_logical_resource");

        fragment.showCapturePicture(faceBitmap, selectedCamera);
    }

    @Override
    public void onFacialMatchChanged(boolean isShowFilter) {
        filterImage.setVisibility(isShowFilter ? View.VISIBLE : View.GONE);
    }
}
