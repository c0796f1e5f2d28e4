package hik.business.os.HikcentralMobile.me.guide;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseActivity;
import hik.common.os.hikcentral.widget.PageIndicatorView;

/**
 * Four-page walkthrough; the page index drives the title and introduction text, and the next
 * button leaves the screen from the last page.
 */
public class GuideActivity extends BaseActivity {
    /**
     * Must match the number of images in GuidePagerAdapter and the cases in updatePageText; a
     * higher value would let the next button step past the last page.
     */
    private static final int STEP_COUNT = 4;
    private ViewPager viewPager;
    private GuidePagerAdapter guideAdapter;
    private RelativeLayout nextButton;
    private PageIndicatorView pageIndicator;
    private TextView titleText;
    private TextView introductionText;
    private int currentPage = 0;

    /**
     * Indexes outside 0..3 leave the current text unchanged.
     */
    private void updatePageText(int i) {
        switch (i) {
            case 0:
                titleText.setText(getString(R.string.os_hcm_PhoneGuideTitle1));
                introductionText.setText(getString(R.string.os_hcm_PhoneGuideIntroduction1));
                break;
            case 1:
                titleText.setText(getString(R.string.os_hcm_PhoneGuideTitle2));
                introductionText.setText(getString(R.string.os_hcm_PhoneGuideIntroduction2));
                break;
            case 2:
                titleText.setText(getString(R.string.os_hcm_PhoneGuideTitle3));
                introductionText.setText(getString(R.string.os_hcm_PhoneGuideIntroduction3));
                break;
            case 3:
                titleText.setText(getString(R.string.os_hcm_PhoneGuideTitle4));
                introductionText.setText(getString(R.string.os_hcm_PhoneGuideIntroduction4));
                break;
            default:
                break;
        }
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hcm_guide_activity_layout;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        pageIndicator.setIndicatorColor(getResources().getColor(R.color.guide_indicator_color));
        pageIndicator.setIndexColor(getResources().getColor(R.color.main_color_white));
        // One indicator dot per guide page, the same count as STEP_COUNT.
        int defaultIndicatorSize = 4;
        pageIndicator.setSize(defaultIndicatorSize);
        guideAdapter = new GuidePagerAdapter(this);
        viewPager.setAdapter(guideAdapter);

    }

    @Override
    protected void initListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(final int position, final float positionOffset,
                    final int positionOffsetPixels) {
                // Passes the fractional swipe offset so the indicator slides with the drag, not
                // only after a page settles.
                pageIndicator.setMove(position, positionOffset);
            }

            @Override
            public void onPageSelected(final int position) {
                // Keeps currentPage in step with swipes so the next button advances from the page
                // actually shown.
                currentPage = position;
                updatePageText(currentPage);
            }

            @Override
            public void onPageScrollStateChanged(final int state) {

            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With STEP_COUNT 4, clicks on pages 0, 1 and 2 advance, and a click on page 3
                // finishes the activity.
                if (currentPage < STEP_COUNT - 1) {
                    currentPage += 1;
                    viewPager.setCurrentItem(currentPage, true);
                    // The text is set here as well as in onPageSelected, so setting the same page
                    // twice is harmless.
                    updatePageText(currentPage);
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    protected void initView() {
        viewPager = findViewById(R.id.guide_activity_view_pager);
        pageIndicator = findViewById(R.id.guide_activity_page_indicator_view);
        titleText = findViewById(R.id.guide_activity_title_text_view);
        introductionText = findViewById(R.id.guide_activity_introduction_text_view);
        nextButton = findViewById(R.id.guide_activity_next_button);
    }
}
