package hik.business.os.HikcentralMobile.retrieval.personsearch.match.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.config.AppPreferences;
import hik.business.os.HikcentralMobile.core.glide.ImageLoader;
import hik.business.os.HikcentralMobile.core.model.control.CameraItem;
import hik.business.os.HikcentralMobile.core.model.control.FaceMatchRecord;
import hik.business.os.HikcentralMobile.core.util.DensityUtil;
import hik.business.os.HikcentralMobile.core.util.ScreenUtils;
import hik.business.os.HikcentralMobile.core.util.TimeZoneFormat;
import hik.business.os.HikcentralMobile.retrieval.personsearch.match.contract.MatchDetailContract;
import hik.common.os.personanalysisbusiness.domian.OSPFaceMatchRecordEntity;

/**
 * Detail view for one face-match record: time, similarity, camera picture and face picture, with a
 * tap to play video.
 */
public class MatchDetailPanel extends BaseView implements MatchDetailContract.MatchDetailView {
    private FrameLayout videoLayout;
    private TextView videoIntroduceText;
    private TextView personIconIntroduceText;
    private TextView similarityText;
    private TextView timeText;
    private ImageView videoIcon;
    private ImageView personIcon;
    private ImageView backButton;
    private TextView titleText;
    private TextView similarityLabel;
    private TextView timeLabel;
    private TextView relatedPictureTitle;
    private TextView informationTitle;
    private TextView relatedVideoTitle;

    private MatchDetailContract.MatchDetailPresenter presenter;

    private MatchDetailPanel(Context context, View parent) {
        super(context, parent);
    }

    /**
     * Builds the panel and inflates it right away, so its views exist as soon as create returns.
     */
    public static MatchDetailPanel create(Context context, View parent) {
        MatchDetailPanel matchDetailPanel = new MatchDetailPanel(context, parent);
        matchDetailPanel.onCreateView();
        return matchDetailPanel;
    }

    private void setHorizontalMargin(int margin, View target) {
        // The target must sit in a LinearLayout, or this cast fails.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) target.getLayoutParams();
        layoutParams.leftMargin = margin;
        layoutParams.rightMargin = margin;
        target.setLayoutParams(layoutParams);
    }

    public void bindPresenter(MatchDetailContract.MatchDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showRecord(OSPFaceMatchRecordEntity record) {

        // Without a snap time the time text keeps whatever it showed before.
        if (record.getSnapTime() != null) {
            // The snap time is formatted with its own offset plus the configured time zones.
            timeText.setText(TimeZoneFormat.formatRequestTime(record.
                    getSnapTime().timeStamp, record.getSnapTime().timeOffset,
                    AppPreferences.getInstance().getTimeZones()));
        }

        similarityText.setText(record.getSimilarity() + "%");

        ImageLoader.load(getContext(), (CameraItem) record.getCamera(), videoIcon,
                R.mipmap.os_hcm_image_detail_bg);
        ImageLoader.loadDontAnimate(getContext(), (FaceMatchRecord) record, personIcon,
                R.mipmap.os_hcm_image_detail_bg);

        // Without a camera both captions keep their previous text.
        if(record.getCamera() != null) {
            videoIntroduceText.setText(record.getCamera().getName());
            personIconIntroduceText.setText(record.getCamera().getName());
        }
    }

    @Override
    protected void initData() {
        titleText.setText(R.string.os_hcm_Information);
        similarityLabel.setText(getString(R.string.os_hcm_Similarity) +":");
        timeLabel.setText(getString(R.string.os_hcm_Time) + ":");
        if ( ScreenUtils.isLargeScreen() ) {
            // Large screens get wider horizontal margins.
            int margin_20 = DensityUtil.dpToPx(getContext(), 20f);
            setHorizontalMargin(margin_20, relatedVideoTitle);
            setHorizontalMargin(margin_20, relatedPictureTitle);
            setHorizontalMargin(margin_20, informationTitle);
            setHorizontalMargin(margin_20, videoLayout);

            setHorizontalMargin(margin_20, personIcon);
            setHorizontalMargin(margin_20, videoIntroduceText);
            setHorizontalMargin(margin_20, personIconIntroduceText);
        }
    }

    @Override
    protected void initListener() {
        videoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MatchDetailPanel.this.presenter.playVideo();
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity)getContext()).onBackPressed();
            }
        });
    }

    @Override
    protected void initView() {
        videoLayout = getRootView().findViewById(R.id.video);
        videoIcon = getRootView().findViewById(R.id.video_icon);
        videoIntroduceText = getRootView().findViewById(R.id.video_introduce);
        personIcon = getRootView().findViewById(R.id.person_icon);
        personIconIntroduceText = getRootView().findViewById(R.id.person_icon_introduce);
        similarityText = getRootView().findViewById(R.id.similarity_text);
        similarityLabel = getRootView().findViewById(R.id.similarity);
        timeText = getRootView().findViewById(R.id.time_text);
        timeLabel = getRootView().findViewById(R.id.time);
        backButton = getRootView().findViewById(R.id.back);
        titleText = getRootView().findViewById(R.id.title);
        relatedVideoTitle = getRootView().findViewById(R.id.related_video_title);
        relatedPictureTitle = getRootView().findViewById(R.id.related_picture_title);
        informationTitle = getRootView().findViewById(R.id.information_title);
    }

    @Override
    public void setPresenter(MatchDetailContract.MatchDetailPresenter presenter) {
        bindPresenter(presenter);
    }
}
