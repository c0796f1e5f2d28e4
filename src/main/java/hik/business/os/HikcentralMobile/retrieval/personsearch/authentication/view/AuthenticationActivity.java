package hik.business.os.HikcentralMobile.retrieval.personsearch.authentication.view;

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
import hik.business.os.HikcentralMobile.retrieval.personsearch.authentication.presenter.AuthenticationPresenter;

/**
 * Hosts the authentication fragment under a title bar; the filter button shows only while the
 * presenter reports authentication time.
 */
public class AuthenticationActivity extends BaseActivity implements View.OnClickListener, AuthenticationPresenter.StateCallback{

    private RelativeLayout mTitleLayout;

    private ImageView mBackButton;

    private TextView mTitleText;

    private ImageView mFilterButton;

    private AuthenticationFragment mFragmentModule;

    private Bitmap appliedBitmap;

    @Override
    protected int getResourceId() {
        return R.layout.os_hcm_investigation_activity_layout;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mFragmentModule = (AuthenticationFragment) getSupportFragmentManager().findFragmentById(R.id.search_fragment_layout);
        if (mFragmentModule == null) {
            mFragmentModule = new AuthenticationFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.search_fragment_layout,mFragmentModule).commit();
        }
        mFragmentModule.setCallback(this);
    }

    @Override
    protected void initListener() {
        mBackButton.setOnClickListener(this);
        mFilterButton.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        mTitleLayout = (RelativeLayout)findViewById(R.id.title_layout);
        mBackButton = (ImageView)mTitleLayout.findViewById(R.id.back_img);
        mFilterButton = (ImageView)mTitleLayout.findViewById(R.id.retrieval_fliter_image);
        mTitleText = (TextView)mTitleLayout.findViewById(R.id.search_title);
        initTitle();
    }

    private void initTitle(){
        mTitleText.setText(R.string.os_hcm_Authentication);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_img) {
            finish();
        } else if (v.getId() == R.id.retrieval_fliter_image) {
            // Checked because a click could in principle arrive before initData has built the
            // fragment.
            if(mFragmentModule!=null){
                mFragmentModule.toggleCondition(true);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so onResume reads the extras of the latest launch, not the
        // first one.
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Intent intent = getIntent();
        if(intent==null) return;
        // The image comes from the shared store, not from the intent; both it and the verification
        // extra must be present before anything is shown, and an image already shown is not shown
        // again on a later resume.
        Bitmap bitmap = (Bitmap) SharedDataStore.getInstance().get("authention_bitmap");
        int isVerification = intent.getIntExtra("authentication_is_verification",-1);
        // -1 is the default when the extra is absent, so a launch without it shows nothing.
        if(isVerification==-1) return;
        if(bitmap==null || bitmap==appliedBitmap) return;
        // Only 1 means authentication; any other value but -1 shows the image in the other mode.
        boolean toAuthentication = isVerification == 1? true:false;
        appliedBitmap = bitmap;
        mFragmentModule.showBitmap(bitmap,toAuthentication);
    }

    @Override
    public void onStateChanged(boolean authentionTime) {
        mFilterButton.setVisibility(authentionTime?View.VISIBLE:View.GONE);
    }
}
