package hik.business.os.HikcentralMobile.core.model.control;

import android.graphics.Bitmap;

import hik.business.os.HikcentralMobile.core.constant.CAMERA_IMAGE_TYPE;
import hik.business.os.HikcentralMobile.core.constant.LOGICAL_RESOURCE_TYPE;
import hik.business.os.HikcentralMobile.core.model.interfaces.CameraResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.ControlResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.business.os.HikcentralMobile.core.model.interfaces.ResourceArea;
import hik.business.os.HikcentralMobile.core.util.ListUtils2;
import hik.common.os.acsbusiness.domain.OSACDoorEntity;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.List;

/**
 * 门禁点
 */
public class Door extends OSACDoorEntity implements ControlResource {

    /**
     * 门禁点磁锁状态
     */
    public enum DOOR_MAGNET_STATE {
        /**
         * Compared with the value of getDoorMagNetStatus.
         */
        CLOSE(0),
        OPEN(1);
        int value;

        DOOR_MAGNET_STATE(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * 门锁状态
     */
    public enum DOOR_LOCK_STATE {
        /**
         * Compared with the value of getDoorLockStatus; any other value makes both isLocked and
         * isUnlocked false.
         */
        LOCK(0),
        UNLOCK(1);
        int value;

        DOOR_LOCK_STATE(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * 门策略状态
     */
    public enum DOOR_POLICY {
        /**
         * Compared with the in and out policy status; KEEP_OPEN and KEEP_CLOSE are the only values
         * checked.
         */
        SLEEP(1),//休眠策略
        KEEP_OPEN(2),//保持开门策略
        KEEP_CLOSE(3),//保持关闭策略
        NORMAL(4);//普通策略
        int value;

        DOOR_POLICY(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private boolean selected = false;

    @Override
    public Bitmap getImage(CAMERA_IMAGE_TYPE type) {
        // The cast needs the first camera to be a CameraItem; with no cameras, no image is
        // returned.
        CameraItem cameraItem = (CameraItem) getCamera3();
        return cameraItem != null ? cameraItem.getImage(type) : null;
    }

    @Override
    public hik.business.os.HikcentralMobile.core.constant.LOGICAL_RESOURCE_TYPE getResourceType() {
        return hik.business.os.HikcentralMobile.core.constant.LOGICAL_RESOURCE_TYPE.DOOR;
    }

    @Override
    public void setSelected(boolean b) {
        selected = b;
    }

    @Override
    public boolean hasAccessControlType(int type) {
        // Device type 2 reports every access control type; type 5 matches only the types listed;
        // all others report none.
        if (2 == getOSACDeviceType()) {
            return true;
        }
        if (5 == getOSACDeviceType() && getAccessControlTypes() != null && getAccessControlTypes().length > 0) {
            int[] ctypes = getAccessControlTypes();
            for (int i : ctypes) {
                if (i == type) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public ResourceArea getArea() {
        // Assumes the parent area is an AreaItem or null; any other type throws
        // ClassCastException.
        return (AreaItem) super.getParentArea();
    }

    @Override
    public boolean hasOpenPermission() {
        // Permission index 0 is open, 1 is close and 2 is alarm handling.
        return super.getPermission(0);
    }

    @Override
    public boolean hasClosePermission() {
        return super.getPermission(1);
    }

    @Override
    public CameraResource getCamera3() {
        List<OSVCameraEntity> cameras = super.getCameras();
        if (!ListUtils2.isEmpty(cameras)) {
            // The cameras of this door must implement CameraResource or the cast fails.
            return (CameraResource) cameras.get(0);
        }
        return null;
    }

    @Override
    public boolean isSelected() {
        return this.selected;
    }

    @Override
    public Resource getParent() {
        // Falls back to the door itself when it has no linked camera.
        if (getCameraList().isEmpty()) {
            return this;
        } else {
            return (Resource) getCameraList().get(0);
        }
    }

    @Override
    public String getName() {
        return super.getName();
    }

    @Override
    public List<CameraResource> getCameraList() {
        List<OSVCameraEntity> cameras = super.getCameras();
        List<CameraResource> cameraList = new ArrayList<>();
        if (!ListUtils2.isEmpty(cameras)) {
            for (OSVCameraEntity camera : cameras) {
                cameraList.add((CameraResource) camera);
            }
        }
        return cameraList;
    }

    /**
     * 门禁点是否有报警处理权限
     *
     * @return 是否有报警处理权限
     */
    public boolean hasAlarmHandlePermission() {
        return super.getPermission(2);
    }

    @Override
    public boolean isAddedToEmap() {
        return super.isAddedToEmap();
    }

    @Override
    public boolean isFavorite() {
        return super.isFavorite();
    }

    @Override
    public boolean isOnline() {
        return super.isOnline();
    }

    /**
     * 门禁点策略状态是否为常开状态
     * @return 是否为常开状态
     */
    @Override
    public boolean isPolicyInKeepOpen() {
        return super.getPolicyInStatus() == DOOR_POLICY.KEEP_OPEN.getValue();
    }

    /**
     * 门禁点策略状态是否为常闭状态
     * @return 是否为常闭状态
     */
    @Override
    public boolean isPolicyInKeepClosed() {
        return super.getPolicyInStatus() == DOOR_POLICY.KEEP_CLOSE.getValue();
    }

    /**
     * 门禁点磁锁状态是否为打开状态
     * @return 是否为打开状态
     */
    @Override
    public boolean isMagnetOpen() {
        return super.getDoorMagNetStatus() == DOOR_MAGNET_STATE.OPEN.getValue();
    }

    /**
     * 门锁是否为解锁状态
     * @return 是否为解锁状态
     */
    @Override
    public boolean isUnlocked(){
        return super.getDoorLockStatus() == DOOR_LOCK_STATE.UNLOCK.getValue();
    }

    /**
     * 门锁是否为锁定状态
     *
     * @return 是否为锁定状态
     */
    @Override
    public boolean isLocked(){
        return super.getDoorLockStatus() == DOOR_LOCK_STATE.LOCK.getValue();
    }

    /**
     * 门禁点策略状态是否为出门常开状态
     * @return 是否为常开状态
     */
    @Override
    public boolean isPolicyOutKeepOpen() {
        return super.getPolicyOutStatus() == DOOR_POLICY.KEEP_OPEN.getValue();
    }

    /**
     * 门禁点策略状态是否为出门常闭状态
     * @return 是否为常闭状态
     */
    @Override
    public boolean isPolicyOutKeepClosed() {
        return super.getPolicyOutStatus() == DOOR_POLICY.KEEP_CLOSE.getValue();
    }

    @Override
    public boolean requestLogicalResourceInfo(XCError error) {
        return super.requestLogicalResourceInfo(error);
    }


    @Override
    public boolean isSubscribed() {
        return true;
    }

    @Override
    public boolean isShared() {
        return true;
    }

    @Override
    public boolean isArmed() {
        return false;
    }

    /**
     * 本地的收藏状态由SDK维护, 这里不做修改
     */
    @Override
    public void setFavorite(boolean favorite) {
    }

    @Override
    public boolean isAvailable() {
        return getCamera3() != null;
    }

    @Override
    public boolean isPlayable() {
        return getCamera3() != null;
    }

    /**
     * 是否有开门或关门的控制权限
     */
    public boolean hasControlPermission() {
        return hasOpenPermission() || hasClosePermission();
    }
}
