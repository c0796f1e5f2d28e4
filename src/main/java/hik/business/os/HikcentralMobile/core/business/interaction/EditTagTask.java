package hik.business.os.HikcentralMobile.core.business.interaction;

import hik.business.os.HikcentralMobile.core.business.interaction.action.InteractionAction;
import hik.business.os.HikcentralMobile.core.model.control.VideoTag;
import hik.common.os.hcmvideobusiness.domian.OSVTagEntity;
import hik.common.os.hcmvideobusiness.domian.OSVTagService;
import hik.common.os.xcfoundation.XCError;

/**
 * Renames a video tag, sets its description and saves the change.
 */
public class EditTagTask extends InteractionAction {
    public interface EditTagCallback {
        void onResult(OSVTagEntity tag, XCError error);
    }

    private EditTagCallback callback;

    private String tagName;
    private String tagDescription;
    private VideoTag tag;

    public EditTagTask(VideoTag tag, String tagName, String tagDescription) {
        this.tagName = tagName;
        this.tagDescription = tagDescription;
        this.tag = tag;
    }

    public void setCallback(EditTagCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onActionFinish(XCError error) {
        // Unlike most tasks here, super.onActionFinish is not called.
        if (callback != null) {
            callback.onResult(this.tag, error);
        }
    }

    @Override
    public XCError run() {
        XCError error = new XCError();
        // The tag is changed locally before the save, so it keeps the new values even if the save
        // fails.
        tag.setName(tagName);
        tag.setDescription(tagDescription);
        OSVTagService.editTag(tag, error);
        return error;
    }
}
