package hik.business.os.HikcentralMobile.video.control;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseActivity;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.business.interaction.AddTagTask;
import hik.business.os.HikcentralMobile.core.business.interaction.DeleteTagTask;
import hik.business.os.HikcentralMobile.core.business.interaction.EditTagTask;
import hik.business.os.HikcentralMobile.core.business.interaction.action.ActionTask;
import hik.business.os.HikcentralMobile.core.config.AppPreferences;
import hik.business.os.HikcentralMobile.core.constant.REQUEST_TIME_TYPE;
import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.business.os.HikcentralMobile.core.model.control.CameraItem;
import hik.business.os.HikcentralMobile.core.model.control.Server;
import hik.business.os.HikcentralMobile.core.model.control.VideoTag;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.business.os.HikcentralMobile.core.util.DateUtils;
import hik.business.os.HikcentralMobile.core.util.DensityUtil;
import hik.business.os.HikcentralMobile.core.util.ScreenUtils2;
import hik.business.os.HikcentralMobile.core.util.TimeBarSorter;
import hik.business.os.HikcentralMobile.video.contract.PlayerBridge;
import hik.business.os.HikcentralMobile.video.contract.TagPopPresenter;
import hik.business.os.HikcentralMobile.video.contract.ZoomContract;
import hik.business.os.HikcentralMobile.video.business.observable.CalendarObservable;
import hik.business.os.HikcentralMobile.video.business.observable.ControlObservable;
import hik.business.os.HikcentralMobile.video.view.AddTagDialog;
import hik.business.os.HikcentralMobile.video.view.MoveTimePopWindow;
import hik.business.os.HikcentralMobile.video.view.TagPopWindow;
import hik.common.hi.framework.manager.HiFrameworkApplication;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.hcmvideobusiness.domian.OSVRecordPositionEntity;
import hik.common.os.hcmvideobusiness.domian.OSVTagEntity;
import hik.common.os.hikcentral.widget.CommonDialog;
import hik.common.os.hikcentral.widget.ToastUtil;
import hik.common.os.hikcentral.widget.timebar.TimeTag;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 进度条类
 */
public class TimeBarPresenter2 extends BasePresenter implements AddTagTask.AddTagCallback, DeleteTagTask.DeleteTagCallback,
        EditTagTask.EditTagCallback, PlayerBridge, TagPopPresenter, Observer {

    private AppCompatActivity activity;

    private final View rootView;

    private TagPopWindow tagMenuPopup;

    /**
     * 滑动进度条时的提示窗
     */

    private MoveTimePopWindow timeTooltip;

    /**
     * 回放播放器
     */
    private PlayWindowPresenter playbackModel;

    /**
     * 进度条视图
     */

    private ZoomContract timeBarView;

    /**
     * Subscribes to ControlObservable at once, so playbackModel stays null until the first
     * update() delivers a PlayWindowPresenter; the tag, clip and tooltip methods that use it will
     * throw before that.
     */
    public TimeBarPresenter2(BaseActivity activity, ZoomContract timeBarView, View rootView) {
        this.activity = activity;
        this.timeBarView = timeBarView;
        this.rootView = rootView;
        registerObserver();

    }

    /**
     * Shows the tag menu for the tag at selectedIndex, which must be a valid index into the tag
     * list. It turns previous and next off when there is no neighbour or the neighbour's marker is
     * off screen.
     */
    private void showTimeMenu(int selectedIndex) {
        if (tagMenuPopup == null) {
            tagMenuPopup = new TagPopWindow(activity, this);
        }
        if (tagMenuPopup.isShowing()) tagMenuPopup.dismiss();
        tagMenuPopup.setPreEnabled(true);
        tagMenuPopup.setNextEnabled(true);
        // Delete and edit each follow their own camera permission, 7 for delete and 6 for edit, so
        // the menu can show a tag the user cannot change.
        CameraItem currentCamera = (CameraItem) playbackModel.getState().getCurrentResource().getCamera3();
        tagMenuPopup.setDeleteEnabled(currentCamera.getPermission(7));
        tagMenuPopup.setEditEnabled(currentCamera.getPermission(6));
        List<TimeTag> tagList = playbackModel.getState().getPlayState().getTimeBarRecords();
        // The left neighbour counts as off screen only when its x plus 14dp is still below zero,
        // so a marker partly off the left edge can still be reached.
        if (selectedIndex == 0 || (getPositionX(selectedIndex - 1) + DensityUtil.dpToPx(activity, 14.0F) < 0)) {
            tagMenuPopup.setPreEnabled(false);
        }

        // On the right, the neighbour's x plus 4dp must stay within the screen width for next to
        // stay enabled.
        if (selectedIndex == tagList.size() - 1 || (getPositionX(selectedIndex + 1) + DensityUtil.dpToPx(activity, 4.0F)) > ScreenUtils2.getScreenWidth()) {
            tagMenuPopup.setNextEnabled(false);
        }

        // setZoomLevel is given the tag index here; showNext, showPrevious, editTag and deleteTag
        // all read getSelectedIndex, so they rely on this state tracking the tag that was picked.
        playbackModel.getState().getPlayState().setZoomLevel(selectedIndex);
        setSelectedIndex(selectedIndex);
        tagMenuPopup.showItem(playbackModel.getState().getPlayState().getTimeBarRecords().get(selectedIndex));
        // Centres the popup on the tag marker and lifts it above the anchor, its own height plus
        // the anchor height plus 10dp.
        tagMenuPopup.showAsDropDown(timeBarView.getAnchorView(), (int) getPositionX(selectedIndex) - tagMenuPopup.getWidth() / 2, -tagMenuPopup.getHeight()
                - timeBarView.getAnchorView().getHeight() - DensityUtil.dpToPx(activity, 10.0F));
    }

    private float getPositionX(int index) {
        return timeBarView.getItemX(index);
    }

    private void setSelectedIndex(int selectedIndex) {
        timeBarView.setSelectedItem(selectedIndex);
    }

    /**
     * 注册通知
     */
    private void registerObserver() {
        ControlObservable.getInstance().addObserver(this);
    }

    @Override
    public PlayWindowPresenter getPlayer() {
        return playbackModel;
    }

    /**
     * 点击进度条上的打点区域时显示标签菜单
     */
    public void onItemClick(int index) {
        showTimeMenu(index);
    }

    public void showTimeTooltip(long time, float x) {
        if (timeTooltip == null) {
            timeTooltip = new MoveTimePopWindow(activity);
        }
        timeTooltip.showTime(time);
        // The tooltip is always centred on the screen, whatever x is passed in.
        timeTooltip.showAsDropDown(timeBarView.getAnchorView(), ScreenUtils2.getScreenWidth() / 2 - timeTooltip.getWidth() / 2, -timeTooltip.getHeight()
                - timeBarView.getAnchorView().getHeight() - DensityUtil.dpToPx(activity, 10.0F));
    }

    /**
     * Callback for editing a tag. Only an error equal to emptyError counts as success; every other
     * error goes to the base handler.
     */
    @Override
    public void onResult(OSVTagEntity result, XCError error) {
        if (KnownErrors.isSameError(error, KnownErrors.emptyError)) {
            ToastUtil.showToast(activity, R.string.os_hcm_EditTagSuccess, 0);
        } else {
            super.handleError(error);
        }
    }

    /**
     * Callback for deleting a tag. The tag is removed from the list by equality before the bar is
     * redrawn.
     */
    @Override
    public void onResult(XCError error, VideoTag entity) {
        if (KnownErrors.isSameError(error, KnownErrors.emptyError)) {
            playbackModel.getState().getPlayState().getTimeBarRecords().remove(entity);
            timeBarView.refreshTimeBar();
        } else {
            super.handleError(error);
        }
    }

    /**
     * Callback for adding a tag. The new tag is inserted and the list is re-sorted by start time,
     * so index navigation stays in time order.
     */
    @Override
    public void onResult(XCError error, OSVTagEntity result) {
        if (KnownErrors.isSameError(error, KnownErrors.emptyError)) {
            // The result is cast straight to TimeTag, so add relies on that entity type also being
            // a TimeTag.
            ArrayList<TimeTag> tags = playbackModel.getState().getPlayState().getTimeBarRecords();
            tags.add((TimeTag) result);
            TimeBarSorter.sortByStartTime(tags);
            timeBarView.refreshTimeBar();
            timeBarView.refreshLayout();
            ToastUtil.showToast(activity, R.string.os_hcm_AddTagSuccess, 0);
        } else {
            super.handleError(error);
        }
    }

    @Override
    public void saveTag(String name, String detail, long from, long to, int tagType, long fromOffset, long toOffset) {
        dismissMenu();
        Resource camera = playbackModel.getState().getCurrentResource();
        // Times are built with a fixed 28800000 ms offset, which is 8 hours. The per-end offsets
        // replace it only when DSQ is supported and DST info is present.
        XCTime start = new XCTime(from, 28800000L);
        XCTime end = new XCTime(to, 28800000L);
        if (Server.isFunctionSupported(Server.Function.DSQ) && playbackModel.getState().getPlayState().getRecordSegment() != null) {
            start.toDateOfGmtOff(fromOffset);
            end.toDateOfGmtOff(toOffset);
        }
        if (tagType == 0) {
            OSVCameraEntity cameraEntity = (OSVCameraEntity) camera.getCamera3();
            AddTagTask task = new AddTagTask(start, end, cameraEntity, name, detail, playbackModel.getState().getStreamType().getValue(), (OSVRecordPositionEntity) playbackModel
                    .getState().getPlayState().getRecordPosition());
            task.setCallback(this);
            ActionTask actionTask = new ActionTask(task);
            actionTask.execute();
        } else if (tagType == 1) {
            PlaybackTimeState tag = playbackModel.getState().getPlayState();
            VideoTag currentTag = (VideoTag) tag.getTimeBarRecords().get(tag.getZoomLevel());
            EditTagTask task = new EditTagTask(currentTag, name, detail);
            task.setCallback(this);
            ActionTask actionTask = new ActionTask(task);
            actionTask.execute();
        }
    }

    @Override
    public void onPopDismissed() {
        setSelectedIndex(-1);
    }

    /**
     * 显示编辑tag菜单
     */
    @Override
    public void showNextTag() {
        int selectedIndex = playbackModel.getState().getPlayState().getZoomLevel();
        selectedIndex = selectedIndex + 1;
        showTimeMenu(selectedIndex);
    }

    @Override
    public void showPreTag() {
        int selectedIndex = playbackModel.getState().getPlayState().getZoomLevel();
        selectedIndex = selectedIndex - 1;
        showTimeMenu(selectedIndex);
    }

    @Override
    public void editTag() {
        PlaybackTimeState tag = playbackModel.getState().getPlayState();
        int selectedIndex = tag.getZoomLevel();
        TimeTag timeTag = (TimeTag) tag.getTimeBarRecords().get(selectedIndex);
        long timeFrom = timeTag.getStartTime();
        long timeTo = timeTag.getEndTime();
        long startOffsetTime = timeTag.getStartOffsetTime();
        long endOffestTime = timeTag.getEndOffestTime();
        AddTagDialog editTagDialog = AddTagDialog.newInstance(timeFrom, timeTo, timeTag.getName(), timeTag.getDescription(), 1, startOffsetTime, endOffestTime);
        editTagDialog.setTagPresenter(this);
        editTagDialog.show(activity.getSupportFragmentManager(), "");
    }

    @Override
    public void deleteTag() {
        dismissMenu();
        new CommonDialog.Builder(activity)
                .setMessage(HiFrameworkApplication.getInstance().getResources().getString(R.string.os_hcm_DeleteTag))
                .setNegativeButton(R.string.os_hcm_Cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dismissMenu();
                    }
                }).setPositiveButton(R.string.os_hcm_OK, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                PlaybackTimeState tag = playbackModel.getState().getPlayState();
                int selectedIndex = tag.getZoomLevel();
                VideoTag timeTag = (VideoTag) tag.getTimeBarRecords().get(selectedIndex);
                DeleteTagTask task = new DeleteTagTask(timeTag, TimeBarPresenter2.this);
                ActionTask actionTask = new ActionTask(task);
                actionTask.execute();
            }
        }).setIcon(R.mipmap.os_hcm_confirm).show();
    }

    @Override
    public void jumpToTagStart() {
        PlaybackTimeState tag = playbackModel.getState().getPlayState();
        int selectedIndex = tag.getZoomLevel();
        TimeTag currentTag = (TimeTag) tag.getTimeBarRecords().get(selectedIndex);
        Calendar beginTime = Calendar.getInstance();
        XCTime startTime = new XCTime();
        startTime.timeStamp = currentTag.getStartStampTime();
        startTime.timeOffset = currentTag.getStartOffsetTime();
        beginTime.setTimeInMillis(startTime.timeStamp);

        // In client time-zone mode with DSQ, the timestamp is moved from the fixed offset to local
        // time, then the tag's own start offset is taken back out.
        if (Server.isFunctionSupported(Server.Function.DSQ) && AppPreferences.getInstance().getTimeZones() == REQUEST_TIME_TYPE.CLIENT.getValue()) {
            startTime.toDateOfGmtOff(28800000L);
            beginTime.setTimeInMillis(startTime.timeStamp + DateUtils.toLocalTime(startTime).timeOffset - currentTag.getStartOffsetTime());
        } else if (Server.isFunctionSupported(Server.Function.DST)) {
            //服务器开启了夏令时功能
            PlaybackTimeState time = playbackModel.getState().getPlayState();
            // Change type 1 means summer to winter and subtracts one hour; type 2 means spring to
            // summer and adds one hour. Both apply only after the switch time.
            if (time.getRecordHitType() == 1) {
                //夏入冬,请求时间戳晚于切换时间时需要将时间减去1小时
                if (startTime.timeStamp > time.getRecordSegment().getStartTime().timeStamp) {
                    beginTime.setTimeInMillis(startTime.timeStamp - 60 * 60 * 1000);
                }
            } else if (time.getRecordHitType() == 2) {
                //春入夏,请求时间戳晚于切换时间时需要将时间加上1小时
                if (startTime.timeStamp > time.getRecordSegment().getEndTime().timeStamp
                        || (startTime.timeStamp > time.getRecordSegment().getEndTime().timeStamp && startTime.timeOffset == time.getRecordSegment().getEndOffset())) {
                    beginTime.setTimeInMillis(startTime.timeStamp + 60 * 60 * 1000);
                }
            }

            // After the DST shift, the result is converted back to the fixed 8-hour offset before
            // it is used.
            XCTime time11 = new XCTime(beginTime.getTimeInMillis(), startTime.timeOffset);
            time11.toDateOfGmtOff(28800000L);
            beginTime.setTimeInMillis(time11.timeStamp);
        }
        CalendarObservable.getInstance().notifyCalendar(beginTime);
        dismissMenu();
    }

    /**
     * 裁剪视频
     */

    public void showClipDialog() {
        // Reads the clip range and works out the start and end offsets to hand to the clip dialog.
        long from = playbackModel.getState().getPlayState().getTimeBarState().getPlaybackStart();
        long to = playbackModel.getState().getPlayState().getTimeBarState().getPlaybackEnd();
        PlaybackTimeState pb = playbackModel.getState().getPlayState();

        //若偏移量没变，则直接获取默认的偏移量
        long fromOffset = DateUtils.getTimeZoneOffset(from);
        long toOffset = DateUtils.getTimeZoneOffset(to);
        if (Server.isFunctionSupported(Server.Function.DSQ) && AppPreferences.getInstance().getTimeZones() == REQUEST_TIME_TYPE.CLIENT.getValue()) {
            XCTime xcTime = new XCTime(from, 28800000L);
            xcTime.toDateOfGmtOff(DateUtils.toLocalTime(xcTime).timeOffset);
            fromOffset = xcTime.timeOffset;
            XCTime to1 = new XCTime(to, 28800000L);
            to1.toDateOfGmtOff(DateUtils.toLocalTime(to1).timeOffset);
            toOffset = to1.timeOffset;
        }
        // With DST info, an end that falls inside the DST window takes the end-time offset and any
        // other end takes the start-time offset. This overrides the client-mode offsets set above.
        if (Server.isFunctionSupported(Server.Function.DSQ) && pb.getRecordSegment() != null) {
            fromOffset = pb.getRecordSegment().getStartTime().timeOffset;
            toOffset = pb.getRecordSegment().getStartTime().timeOffset;

            if (from >= pb.getRecordSegment().getFirstStart() && from < pb.getRecordSegment().getSecondEnd()) {
                fromOffset = pb.getRecordSegment().getEndTime().timeOffset;
            }

            if (to >= pb.getRecordSegment().getFirstStart() && to < pb.getRecordSegment().getSecondEnd()) {
                toOffset = pb.getRecordSegment().getEndTime().timeOffset;
            }
        }
        // Rejects empty or reversed ranges before any dialog opens. Equal ends count as invalid.
        if (to <= from) {
            ToastUtil.showToast(activity.getApplicationContext(), R.string.os_hcm_StartShouldEarlierThanEnd, 0);
            return;
        }

        // The default clip name is the resource name, an underscore, and the formatted current
        // time.
        AddTagDialog clipDialog = AddTagDialog.newInstance(from, to, playbackModel.getState().getCurrentResource().getName()
                + "_" + DateUtils.formatDateTime(Long.valueOf(playbackModel.getState().getPlayState().getTimeBarState().getOffset())), "", 0, fromOffset, toOffset);
        clipDialog.setTagPresenter(this);
        clipDialog.show(activity.getSupportFragmentManager(), "");
    }

    public void dismissMenu() {
        if (tagMenuPopup != null) if (tagMenuPopup.isShowing() ) tagMenuPopup.dismiss();
    }

    public void dismissMenuPopup() {
        if (tagMenuPopup != null) if (tagMenuPopup.isShowing() ) tagMenuPopup.dismiss();
    }

    /**
     * 隐藏时间提示窗
     */
    public void dismissTimeTooltip() {
        if (timeTooltip != null) if (timeTooltip.isShowing() ) timeTooltip.dismiss();
    }

    /**
     * 销毁
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the singleton observable; skipping this would keep this presenter
        // reachable after the activity is destroyed.
        ControlObservable.getInstance().deleteObserver(this);
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof ControlObservable) {
            // Each notification replaces the playback window this presenter acts on.
            playbackModel = (PlayWindowPresenter) arg;
        }
    }
}
