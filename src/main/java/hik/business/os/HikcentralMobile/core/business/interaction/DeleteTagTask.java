package hik.business.os.HikcentralMobile.core.business.interaction;

import hik.business.os.HikcentralMobile.core.business.interaction.action.InteractionAction;
import hik.business.os.HikcentralMobile.core.model.control.VideoTag;
import hik.common.os.hcmvideobusiness.domian.OSVTagService;
import hik.common.os.xcfoundation.XCError;

/**
 * Deletes a video tag and gives the same tag back to the callback.
 */
public class DeleteTagTask extends InteractionAction {
    public interface DeleteTagCallback{
        void onResult(XCError error, VideoTag tag);
    }
    private DeleteTagCallback callback;

    private VideoTag tag;

    public DeleteTagTask(VideoTag tag, DeleteTagCallback callback){
        this.callback = callback;
        this.tag = tag;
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
        XCError error= new XCError();
        OSVTagService.deleteTag(tag, error);
        return error;
    }
}
