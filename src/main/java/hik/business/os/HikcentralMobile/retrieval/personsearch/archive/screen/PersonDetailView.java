package hik.business.os.HikcentralMobile.retrieval.personsearch.archive.screen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.glide.ImageLoader;
import hik.business.os.HikcentralMobile.core.model.control.DetailImageLoadableEntity;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.business.os.HikcentralMobile.core.util.DateUtils;
import hik.business.os.HikcentralMobile.video.model.PlayParamsHolder;
import hik.business.os.HikcentralMobile.video.view.VideoActivity;
import hik.common.hi.core.function.config.HiConfig;
import hik.common.hi.framework.manager.HiFrameworkApplication;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.personanalysisbusiness.domian.OSPPersonFileDetailEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 人员详细信息view，播放抓拍录像及抓拍图片
 */

public class PersonDetailView extends BaseView implements View.OnClickListener {
    /**
     * Read from SharedDataStore under "archive_record_entity" in initData, so that entry must be
     * stored before this view is built.
     */
    private OSPPersonFileDetailEntity personFileDetail;

    private View videoPlayButton;
    private ImageView personIcon;
    private View backButton;
    private View videoLayout;
    private View videoTitleLayout;
    private ImageView videoIcon;

    /**
     * 播放关联视频
     */
    private void playLinkedVideo() {
        // Does nothing when there is no record or no linked camera, so tapping play without video
        // is harmless.
        if(personFileDetail != null && personFileDetail.getLinkedCamera() != null) {
            // The camera entity is cast to Resource, so it has to implement that interface for
            // playback.
            Resource linkedCameraEntity = (Resource) personFileDetail.getLinkedCamera();
            PlayParamsHolder.PlaybackTimeParams playParams = new PlayParamsHolder.PlaybackTimeParams();  // 为回放参数设置时间信息
            PlayParamsHolder.RecordItem recordItem = new PlayParamsHolder.RecordItem();
            recordItem.setRecord(linkedCameraEntity);
            List<PlayParamsHolder.RecordItem> recordItems = new ArrayList<>();
            recordItems.add(recordItem);
            playParams.setRecords(recordItems);
            // Playback starts at the capture time converted to local time, while the raw capture
            // time is kept alongside it.
            playParams.setStartMillis(DateUtils.toLocalTime(personFileDetail.getCaptureTime()).timeStamp);
            playParams.setEndTime(personFileDetail.getCaptureTime());
            playParams.setHardDecode(HiConfig.getInstance().isHardDecode());
            // VideoActivity reads its parameters from "play_param", so they must be stored before
            // the activity starts.
            SharedDataStore.getInstance().put("play_param", playParams); // 设置回放视频详情
            Intent intent = new Intent();
            // Starts from the framework's current activity, not this view's context.
            intent.setClass(HiFrameworkApplication.getInstance().getCurrentActivity(), VideoActivity.class);
            HiFrameworkApplication.getInstance().getCurrentActivity().startActivity(intent);
        }
    }

    public PersonDetailView(Context context, View rootView) {
        super(context, rootView);
    }

    @Override
    protected void initData() {
        // Neither this line nor the next checks for null, so a missing store entry fails here.
        personFileDetail = (OSPPersonFileDetailEntity) SharedDataStore.getInstance().get("archive_record_entity");
        OSVCameraEntity linkedCameraEntity = personFileDetail.getLinkedCamera();
        // The video preview area is shown only when a linked camera exists.
        if (linkedCameraEntity != null) {
            videoLayout.setVisibility(View.VISIBLE);
            videoTitleLayout.setVisibility(View.VISIBLE);
            ((RequestBuilder) Glide.with(getContext()).load(linkedCameraEntity).placeholder(R.mipmap.os_hcm_image_detail_bg)).into(videoIcon);
        } else {
            videoLayout.setVisibility(View.GONE);
            videoTitleLayout.setVisibility(View.GONE);
        }
        // The record entity must also be a DetailImageLoadableEntity, and turning the thumbnail
        // off loads the full image.
        DetailImageLoadableEntity detailPersonFileDetailEntity = (DetailImageLoadableEntity) personFileDetail;
        detailPersonFileDetailEntity.setThumbnail(false);
        Glide.with(getContext()).load(personFileDetail).into(personIcon);
        // This load targets the same personIcon as the Glide call above and adds a placeholder.
        ImageLoader.load(getContext(), detailPersonFileDetailEntity, personIcon, R.mipmap.os_hcm_image_detail_bg);
    }

    @Override
    protected void initListener() {
        videoPlayButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        videoLayout =findViewById(R.id.video);
        personIcon = (ImageView)findViewById(R.id.person_icon);
        videoTitleLayout = findViewById(R.id.relative_video_title);
        videoIcon = (ImageView)findViewById(R.id.video_icon);
        videoPlayButton = findViewById(R.id.video_play_icon);
        backButton = findViewById(R.id.view_back_image);
    }

    @Override
    public void onClick(View view) {
        // One listener handles both buttons, so views are told apart by identity.
        if(view == videoPlayButton) {
            playLinkedVideo();
        } else if(view == backButton) {
            ((Activity)getContext()).finish();
        }
    }
}
