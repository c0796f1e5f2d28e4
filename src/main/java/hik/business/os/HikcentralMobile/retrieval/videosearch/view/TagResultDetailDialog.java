/*
 * Shows one tag found by the tag search. When set up, it reads the tag from SharedDataStore and
 * fills in the name, the camera when there is one, and the start and end times in the user's
 * chosen time zones. Tapping play leaves playback parameters under "play_param" and opens
 * VideoActivity. Every click, on back or play, ends by dismissing the panel.
 */
package hik.business.os.HikcentralMobile.retrieval.videosearch.view;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.common.RightPopupDialog;
import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.config.AppPreferences;
import hik.business.os.HikcentralMobile.core.model.interfaces.RecordSegment;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.business.os.HikcentralMobile.core.util.TimeZoneFormat;
import hik.business.os.HikcentralMobile.video.model.PlayParamsHolder;
import hik.business.os.HikcentralMobile.video.view.VideoActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Side panel with one tag found by the tag search (left in SharedDataStore under "tag"): its name,
 * camera and times, and a button that plays the tagged span back.
 */
public class TagResultDetailDialog extends RightPopupDialog implements View.OnClickListener {

    private RecordSegment tag;

    public static TagResultDetailDialog newInstance() {
        return new TagResultDetailDialog();
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hcm_dialog_tag_result_detail;
    }

    @Override
    protected void initData() {
        // The cast assumes whatever is stored under "tag" is a RecordSegment.
        tag = (RecordSegment) SharedDataStore.getInstance().get("tag");
        if (tag == null) {
            // With no tag the fields keep their layout text, and play then only dismisses.
            return;
        }
        ((TextView) findViewById(R.id.tag_detail_name_text)).setText(tag.getName());
        // Without a camera the camera line keeps its layout text.
        if (tag.getCamera2() != null) {
            ((TextView) findViewById(R.id.tag_detail_camera_text)).setText(tag.getCamera2().getName());
        }
        ((TextView) findViewById(R.id.tag_detail_start_time_text)).setText(TimeZoneFormat.formatRequestTime(
                tag.getXCTimeStartTime().timeStamp, tag.getXCTimeStartTime().timeOffset,
                AppPreferences.getInstance().getTimeZones()));
        ((TextView) findViewById(R.id.tag_detail_end_time_text)).setText(TimeZoneFormat.formatRequestTime(
                tag.getXCTimeEndTime().timeStamp, tag.getXCTimeEndTime().timeOffset,
                AppPreferences.getInstance().getTimeZones()));
    }

    @Override
    protected void initListener() {
        findViewById(R.id.back_image).setOnClickListener(this);
        findViewById(R.id.tag_detail_play_button).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Back, and play on a tag with no camera, fall through to the dismiss alone.
        if (v.getId() == R.id.tag_detail_play_button && tag != null && tag.getCamera2() != null) {
            // Plays the tagged span of the tag's camera; VideoActivity reads "play_param".
            PlayParamsHolder.RecordItem item = new PlayParamsHolder.RecordItem();
            // The camera is cast to Resource so it can serve as the recording to play.
            item.setRecord((Resource) tag.getCamera2());
            item.setPosition(tag.getRecordPosition2());
            List<PlayParamsHolder.RecordItem> items = new ArrayList<>();
            items.add(item);
            PlayParamsHolder.PlaybackTimeParams params = new PlayParamsHolder.PlaybackTimeParams();
            params.setRecords(items);
            // Passes both the plain millisecond times and the time objects with their offsets.
            params.setStartMillis(tag.getStartTime());
            params.setEndMillis(tag.getEndTime());
            params.setStartTime(tag.getXCTimeStartTime());
            params.setEndTime(tag.getXCTimeEndTime());
            // Stored before VideoActivity starts, so the data is in place when it reads
            // "play_param".
            SharedDataStore.getInstance().put("play_param", params);
            goForward(new Intent(getActivity(), VideoActivity.class));
        }
        // Runs after the activity is launched, so the panel is closed behind the video screen.
        dismiss();
    }
}
