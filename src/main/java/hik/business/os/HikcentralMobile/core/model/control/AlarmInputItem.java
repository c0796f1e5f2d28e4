package hik.business.os.HikcentralMobile.core.model.control;

import android.graphics.Bitmap;

import hik.business.os.HikcentralMobile.core.constant.CAMERA_IMAGE_TYPE;
import hik.business.os.HikcentralMobile.core.constant.LOGICAL_RESOURCE_TYPE;
import hik.business.os.HikcentralMobile.core.model.interfaces.CameraResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.MarkedResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.business.os.HikcentralMobile.core.model.interfaces.ResourceArea;
import hik.common.os.hcmalarmdevicebusiness.domain.OSADAlarmInputEntity;
import hik.common.os.xcfoundation.XCError;

/**
 * Alarm input adapted to MarkedResource; it has no image and no camera, and is never subscribed or
 * shared.
 */
public class AlarmInputItem extends OSADAlarmInputEntity implements MarkedResource {

    /**
     * Stores the favorite flag passed to setFavorite, which isArmed then reports; it is unrelated
     * to the parent's isFavorite.
     */
    private boolean triggered = false;

    @Override
    public Bitmap getImage(CAMERA_IMAGE_TYPE cameraImageType) {
        // Alarm inputs have no image, so this returns null for every type.
        return null ;
    }

    @Override
    public LOGICAL_RESOURCE_TYPE getResourceType() {
        return LOGICAL_RESOURCE_TYPE.ALARM_INPUT;
    }

    @Override
    public void setFavorite(boolean favorite) {
        // Only the local flag is written; the parent's favorite state is unchanged.
        triggered = favorite ;
    }

    @Override
    public ResourceArea getArea() {
        return (ResourceArea) super.getParentArea();
    }

    @Override
    public boolean isSubscribed() {
        return false;
    }

    @Override
    public boolean isShared() {
        return false;
    }

    @Override
    public CameraResource getCamera3() {
        return null ; //对于报警输入，这里返回null
    }

    @Override
    public boolean isArmed() {
        return triggered;
    }

    /**
     * Returns itself as its parent, so a loop that walks up through parents never ends here.
     */
    @Override
    public Resource getParent() {
        return this;
    }

    /**
     * 获取名称
     * @return 名称
     */
    @Override
    public String getName() {
        return super.getName();
    }

    /**
     * 获取是否已经加入了电子地图
     * @return true：已加入 false：未加入
     */
    @Override
    public boolean isAddedToEmap() {
        return super.isAddedToEmap();
    }

    /**
     * 获取是否关注
     * @return true：已关注 false：未关注
     */
    @Override
    public boolean isFavorite() {
        return super.isFavorite();
    }

    /**
     * 获取状态是否在线
     * @return true：在线 false：离线
     */
    @Override
    public boolean isOnline() {
        return super.isOnline();
    }

    @Override
    public boolean requestLogicalResourceInfo(XCError error) {
        return super.requestLogicalResourceInfo(error);
    }
}
