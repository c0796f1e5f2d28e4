package hik.business.os.HikcentralMobile.retrieval.personsearch.match.presenter;

import android.content.Context;
import android.content.Intent;

import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.business.os.HikcentralMobile.core.util.DateUtils;
import hik.business.os.HikcentralMobile.core.util.TimeZoneFormat;
import hik.business.os.HikcentralMobile.retrieval.personsearch.match.contract.MatchDetailContract;
import hik.business.os.HikcentralMobile.video.model.PlayParamsHolder;
import hik.business.os.HikcentralMobile.video.view.VideoActivity;
import hik.common.hi.core.function.config.HiConfig;
import hik.common.hi.framework.manager.HiFrameworkApplication;
import hik.common.os.personanalysisbusiness.domian.OSPFaceMatchRecordEntity;
import hik.common.os.xcfoundation.XCTime;

import java.util.ArrayList;
import java.util.List;

/**
 * Presents one face-match record and starts playback of its camera.
 */
public class MatchDetailPresenterImpl extends BasePresenter implements MatchDetailContract.MatchDetailPresenter {
    /* -------fields---------------------------- */
    private MatchDetailContract.MatchDetailView view;
    private Context context;
    private OSPFaceMatchRecordEntity record;

    public MatchDetailPresenterImpl(Context context, MatchDetailContract.MatchDetailView view) {
        this.context = context;
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void playVideo() {
        // Nothing can be played until setRecord has supplied a record.
        if(this.record==null)
            return;

        // The record's camera is cast to Resource, so it must implement that interface or a
        // ClassCastException follows.
        Resource camera = (Resource) record.getCamera();

        PlayParamsHolder.PlaybackTimeParams playbackParams = new PlayParamsHolder.PlaybackTimeParams();

        PlayParamsHolder.RecordItem cameraItem = new PlayParamsHolder.RecordItem();
        cameraItem.setRecord(camera);

        List<PlayParamsHolder.RecordItem> cameraList = new ArrayList<>();
        cameraList.add(cameraItem);

        playbackParams.setRecords(cameraList);

        // Start is the snap time converted to local time; end keeps the raw snap time and offset.
        playbackParams.setStartMillis(DateUtils.toLocalTime(record.getSnapTime()).timeStamp);
        playbackParams.setEndTime(new XCTime(record.getSnapTime().timeStamp,record.getSnapTime().timeOffset));
        playbackParams.setHardDecode(HiConfig.getInstance().isHardDecode());
        // Playback parameters go through SharedDataStore under "play_param", which the video
        // screen is expected to read.
        SharedDataStore.getInstance().put("play_param", playbackParams);
        Intent intent = new Intent();
        // Launches from the current foreground activity rather than the stored context.
        intent.setClass(HiFrameworkApplication.getInstance().getCurrentActivity(), VideoActivity.class);
        HiFrameworkApplication.getInstance().getCurrentActivity().startActivity(intent);
    }

    public void setRecord(OSPFaceMatchRecordEntity record) {
        this.record = record;
        // Shows the record right away; the view must already be set, which the constructor
        // ensures.
        view.showRecord(record);
    }

    @Override
    public void onResume() {
        super.onResume();
        if(this.record != null){
            // Redraws only when the time-zone setting or offset has changed, so shown times follow
            // the new zone.
            if(TimeZoneFormat.checkSettingChanged() || TimeZoneFormat.checkOffsetChanged()){
                view.showRecord(record);
            }
        }
    }
}
