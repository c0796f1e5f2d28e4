package hik.business.os.HikcentralMobile.video.view;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.model.interfaces.FaceSubscriptionMsg;
import hik.business.os.HikcentralMobile.core.model.interfaces.PersonInfo;
import hik.business.os.HikcentralMobile.video.contract.CaptureContract;

/*
 * The type Face panel view.
 */
public class FacePanelView extends BaseView implements View.OnClickListener, CaptureContract.View2 {
    private CaptureContract.Presenter presenter;
    private ScrollView scrollPanel;
    private LinearLayout panelContainer;
    private RelativeLayout matchedLayout;
    private ImageView matchedImage;
    private TextView nameText;
    private FrameLayout floatLayout;

    FacePanelView(View rootView) {
        super(rootView);
        onCreateView();
    }

    /*
     * Create face panel view.
     *
     * @param rootView the root view
     * @return the face panel view
     */
    public static FacePanelView create(View rootView) {
        return new FacePanelView(rootView);
    }

    @Override
    public void setMatchedBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            matchedImage.setImageResource(R.mipmap.personloadfail);
        } else {
            matchedImage.setImageBitmap(bitmap);
        }
    }

    @Override
    public void showFaceInfo(FaceSubscriptionMsg faceSubscriptionMsg) {
        // A missing person shows "recognizes" and "unknown person" joined with no separator, so
        // any spacing must come from the strings themselves.
        PersonInfo person = faceSubscriptionMsg.getPerson();
        String name = person != null ? person.getFullName()
            : String.format("%s%s", getString(R.string.os_hcm_Recognizes), getString(R.string.os_hcm_UnknownPerson));
        nameText.setText(name);
    }

    /*
     * Sets face presenter.
     *
     * @param presenter the presenter
     */
    @Override
    public void setFacePresenter(CaptureContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setFaceVisible(boolean show) {
        setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setLandscapeLayout(boolean isLandscape) {
        // Moves the matched block from the floating layout into the top of the panel at landscape
        // size. The parent check avoids adding a view that already has a parent, which would
        // throw.
        if (isLandscape) {
            getRootView().getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            floatLayout.removeAllViews();
            if (matchedLayout.getParent() == null) {
                ViewGroup.LayoutParams layoutParams = matchedLayout.getLayoutParams();
                layoutParams.height =
                    getContext().getResources().getDimensionPixelOffset(R.dimen.os_door_mag_landscape_height);
                layoutParams.width =
                    getContext().getResources().getDimensionPixelOffset(R.dimen.os_door_mag_landscape_width);
                panelContainer.addView(matchedLayout, 0);
            }
        }

        scrollPanel.setVisibility(isLandscape ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setPortraitLayout(boolean portraitLayout) {
        // Detaches the matched block from the panel and places it in the floating layout at
        // portrait size. The root height switches to wrap content so the panel only takes the
        // space it needs.
        if (portraitLayout) {
            getRootView().getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            panelContainer.removeView(matchedLayout);
            if (matchedLayout.getParent() == null) {
                ViewGroup.LayoutParams layoutParams = matchedLayout.getLayoutParams();
                layoutParams.height =
                    getContext().getResources().getDimensionPixelOffset(R.dimen.os_door_mag_portrait_height);
                layoutParams.width =
                    getContext().getResources().getDimensionPixelOffset(R.dimen.os_door_mag_portrait_width);
                floatLayout.addView(matchedLayout);
            }
        }
        floatLayout.setVisibility(portraitLayout ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // Only the matched image is clickable; tapping it asks the presenter to show the full
        // matched picture.
        matchedImage.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        scrollPanel = (ScrollView) findViewById(R.id.play_window_face_panel_layout);
        panelContainer = (LinearLayout) findViewById(R.id.video_face_panel_layout);
        matchedLayout = (RelativeLayout) findViewById(R.id.video_face_matched_layout);
        matchedImage = (ImageView) findViewById(R.id.video_landscape_face_matched_image);
        nameText = (TextView) findViewById(R.id.video_landscape_face_name_text);
        floatLayout = (FrameLayout) findViewById(R.id.play_window_face_float_layout);
    }

    @Override
    public void onClick(View v) {
        if (v == matchedImage) {
            presenter.showMatchedPicture(getContext());
        }
    }
}
