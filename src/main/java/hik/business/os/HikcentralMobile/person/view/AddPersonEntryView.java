package hik.business.os.HikcentralMobile.person.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.util.DensityUtil;
import hik.business.os.HikcentralMobile.core.util.ScreenUtils;
import hik.business.os.HikcentralMobile.core.util.ScreenUtils2;
import hik.business.os.HikcentralMobile.core.util.VersionUtils;
import hik.business.os.HikcentralMobile.person.AddPersonActivity;
import hik.business.os.HikcentralMobile.person.AddVisitorActivity;
import hik.common.os.hcmbasebusiness.domain.OSBServer;

/**
 * Entry screen with two button sets: staffButton/visitorButton for phones and
 * staff2Button/visitor2Button inside padLayout for large screens. Both sets route to the same
 * activities, so only the visible set matters.
 */
public class AddPersonEntryView extends BaseView implements View.OnClickListener {

    private View staffButton;
    private View staff2Button;
    private View visitorButton;
    private View visitor2Button;
    private View padLayout;

    private AddPersonEntryView(Context context, View rootView) {
        super(context, rootView);
    }

    /**
     * Runs onCreateView right away, so the view returned is already bound and its listeners are
     * set.
     */
    public static AddPersonEntryView create(Context context, View parent) {
        AddPersonEntryView addPersonEntryView = new AddPersonEntryView(context, parent);
        addPersonEntryView.onCreateView();
        return addPersonEntryView;
    }

    @Override
    protected void initData() {
        // Only the set that initView leaves visible gets sized. The hidden set keeps its
        // layout-file size.
        if (ScreenUtils.isLargeScreen()) {//平板
            int mScreenWidth = ScreenUtils2.getScreenWidth();
            int mScreenPadding = DensityUtil.dp2px(getContext(), 16.0f);
            // Two buttons share a row with three 16dp gaps. At 1200px wide with a 32px gap: (1200
            // - 96) / 2 = 552px each.
            int btnWidth = (int) ((mScreenWidth - 3 * mScreenPadding) / 2.0f);
            // Height is width times 0.55813956. A 552px button is about 308px tall. Both branches
            // use this ratio, so changing one alone makes phone and tablet buttons differ in
            // shape.
            float mRatio = 0.55813956f;
            int height = (int) (btnWidth * mRatio);

            // The cast assumes the button's parent is a LinearLayout. Any other parent throws
            // ClassCastException here.
            LinearLayout.LayoutParams staffLayoutParams = (LinearLayout.LayoutParams) staff2Button.getLayoutParams();
            staffLayoutParams.height = height;
            staffLayoutParams.width = btnWidth;
            staff2Button.setLayoutParams(staffLayoutParams);

            LinearLayout.LayoutParams visitorLayoutParams = (LinearLayout.LayoutParams) visitor2Button.getLayoutParams();
            visitorLayoutParams.height = height;
            visitorLayoutParams.width = btnWidth;
            visitor2Button.setLayoutParams(visitorLayoutParams);
        } else {//手机
            int mScreenWidth = ScreenUtils2.getScreenWidth();
            int mScreenPadding = DensityUtil.dp2px(getContext(), 16.0f);
            // One button per row with a 16dp margin on each side. At 1080px wide with a 48px gap,
            // that gives 984px wide and about 549px tall.
            int btnWidth = mScreenWidth - 2 * mScreenPadding;
            float mRatio = 0.55813956f;
            int height = (int) (btnWidth * mRatio);

            LinearLayout.LayoutParams staffLayoutParams = (LinearLayout.LayoutParams) staffButton.getLayoutParams();
            staffLayoutParams.height = height;
            staffLayoutParams.width = btnWidth;
            staffButton.setLayoutParams(staffLayoutParams);

            LinearLayout.LayoutParams visitorLayoutParams = (LinearLayout.LayoutParams) visitorButton.getLayoutParams();
            visitorLayoutParams.height = height;
            visitorLayoutParams.width = btnWidth;
            visitorButton.setLayoutParams(visitorLayoutParams);
        }
    }

    @Override
    protected void initListener() {
        // All four buttons get the listener even though only one set is visible. onClick checks
        // for both sets.
        staffButton.setOnClickListener(this);
        staff2Button.setOnClickListener(this);
        visitorButton.setOnClickListener(this);
        visitor2Button.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        staffButton = getRootView().findViewById(R.id.staff);
        staff2Button = getRootView().findViewById(R.id.staff2);
        visitorButton = getRootView().findViewById(R.id.visitor);
        visitor2Button = getRootView().findViewById(R.id.visitor2);
        padLayout = getRootView().findViewById(R.id.pad_layout);

        if (ScreenUtils.isLargeScreen()){//平板
            visitorButton.setVisibility(View.GONE);
            staffButton.setVisibility(View.GONE);
            padLayout.setVisibility(View.VISIBLE);
            boolean isNewer = VersionUtils.isVersionNewer(OSBServer.getProtocolVersion(), "V1.5.0.0");
            boolean visitorSupport = isNewer && OSBServer.getLicenseDetails().isVisitorSupport();
            if (isNewer && visitorSupport) {
                visitor2Button.setVisibility(View.VISIBLE);
            } else {
                visitor2Button.setVisibility(View.GONE);
            }
        }else{//手机
            // visitorButton is set VISIBLE here and may be hidden a few lines below. Keep the
            // version check after this so it wins.
            visitorButton.setVisibility(View.VISIBLE);
            staffButton.setVisibility(View.VISIBLE);
            padLayout.setVisibility(View.GONE);
            boolean isNewer = VersionUtils.isVersionNewer(OSBServer.getProtocolVersion(), "V1.5.0.0");
            boolean visitorSupport = isNewer && OSBServer.getLicenseDetails().isVisitorSupport();
            if (isNewer && visitorSupport) {
                visitorButton.setVisibility(View.VISIBLE);
            } else {
                visitorButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // A click on any other view leaves intent null, so nothing starts.
        Intent intent = null;
        if (v == staffButton || v == staff2Button) {
            intent = new Intent(getContext(), AddPersonActivity.class);

        } else if (v == visitorButton || v==visitor2Button) {
            intent = new Intent(getContext(), AddVisitorActivity.class);
        }
        if (intent != null) {
            getContext().startActivity(intent);
        }
    }
}
