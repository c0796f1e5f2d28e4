package hik.business.os.HikcentralMobile.core.business.interaction;

import hik.business.os.HikcentralMobile.core.business.interaction.action.InteractionAction;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.xcfoundation.XCError;

/**
 * Flips the favourite status of a logical resource.
 */
public class FavoriteToggleTask extends InteractionAction {

    private IOSBLogicalResourceEntity resource;
    private FavoriteToggleCallback callback;
    public FavoriteToggleTask(Resource resource, FavoriteToggleCallback callback) {
        // The cast throws ClassCastException if the resource is not an IOSBLogicalResourceEntity.
        this.resource = (IOSBLogicalResourceEntity) resource;
        this.callback = callback;
    }
    @Override
    public void onActionFinish(XCError error) {
        super.onActionFinish(error);
        if (callback != null) {
            callback.onResult(error);
        }
    }

    @Override
    public XCError run() {
        XCError error = new XCError();
        // The new status is read from the entity at run time, so two runs undo each other.
        boolean favorite = resource.isFavorite();
        resource.editFavoriteStatus(!favorite, error);
        return error;
    }
    public interface FavoriteToggleCallback {
        void onResult(XCError error);
    }
}
