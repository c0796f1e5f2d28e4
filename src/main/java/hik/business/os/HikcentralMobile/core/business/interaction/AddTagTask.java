package hik.business.os.HikcentralMobile.core.business.interaction;

import hik.business.os.HikcentralMobile.core.business.interaction.action.InteractionAction;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.hcmvideobusiness.domian.OSVFactory;
import hik.common.os.hcmvideobusiness.domian.OSVRecordPositionEntity;
import hik.common.os.hcmvideobusiness.domian.OSVTagEntity;
import hik.common.os.hcmvideobusiness.domian.OSVTagService;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

/**
 * Builds a video tag for a camera time span and saves it through the tag service.
 */
public class AddTagTask extends InteractionAction {
    private OSVCameraEntity camera;
    private XCTime beginTime;
    private XCTime endTime;
    private int streamType;
    private String name;
    private String description;
    private OSVRecordPositionEntity recordPosition;

    /**
     * Set during run and handed to the callback even when saving fails.
     */
    private OSVTagEntity tag;

    public interface AddTagCallback{
        void onResult(XCError error, OSVTagEntity tag);
    }
    private AddTagCallback callback;

    public AddTagTask(XCTime beginTime, XCTime endTime, OSVCameraEntity camera, String name, String description, int streamType, OSVRecordPositionEntity recordPosition){
        this.camera = camera;
        this.recordPosition = recordPosition;
        this.streamType = streamType;
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.name = name;
        this.description = description;
    }

    /**
     * Without a callback the task still runs but its result is dropped.
     */
    public void setCallback(AddTagCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onActionFinish(XCError error) {
        super.onActionFinish(error);
        if(callback != null){
            callback.onResult(error, tag);
        }
    }

    @Override
    public XCError run() {
        XCError error = new XCError();
        // The tag is built fresh on each run from the fields given to the constructor.
        tag = OSVFactory.createTagEntity();
        tag.setCamera(camera);
        tag.setEndTime(endTime);
        tag.setBeginTime(beginTime);
        tag.setStreamType(streamType);
        tag.setDescription(description);
        tag.setName(name);
        tag.setRecordPosition(recordPosition);
        OSVTagService.addTag(tag, error);
        return error;
    }
}
