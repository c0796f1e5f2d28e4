package hik.business.os.HikcentralMobile.retrieval.videosearch.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseActivity;

/**
 * Hosts the tag-based video search fragment under a title bar with back and filter buttons.
 */
public class VideoSearchActivity extends BaseActivity implements View.OnClickListener {
  private RelativeLayout titleLayout;
  private ImageView backImage;
  private ImageView filterImage;
  private TextView titleText;
  private VideoSearchByTagFragment searchFragment;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    // Kept in a field so the filter button can reach the same fragment instance later.
    searchFragment = new VideoSearchByTagFragment();
    getSupportFragmentManager().beginTransaction().add(R.id.search_fragment_layout, searchFragment).commit();
  }

  @Override
  protected int getResourceId() {
    return R.layout.os_hcm_investigation_activity_layout;
  }

  @Override
  protected void initListener() {
    backImage.setOnClickListener(this);
    filterImage.setOnClickListener(this);
  }

  /**
   * Runs before initListener uses backImage and filterImage, so this order must hold for the
   * listeners to attach.
   */
  @Override
  protected void initView() {
    titleLayout = (RelativeLayout) findViewById(R.id.title_layout);
    // Back, filter and title views are looked up inside the title layout rather than the whole
    // activity.
    backImage = (ImageView) titleLayout.findViewById(R.id.back_img);
    filterImage = (ImageView) titleLayout.findViewById(R.id.retrieval_fliter_image);
    titleText = (TextView) titleLayout.findViewById(R.id.search_title);
    initTitle();
  }

  private void initTitle() {
    titleText.setText(R.string.os_hcm_VideoSearch);
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.back_img) {
      finish();
    } else if (v.getId() == R.id.retrieval_fliter_image) {
      // Guards the case where a filter click arrives before initData has created the fragment.
      if (searchFragment != null) {
        searchFragment.setTypeListVisible(true);
      }
    }
  }
}
