package hik.common.os.hcmalarmdevicebusiness.params;

/**
 * 坐标对象
 */
public class OSADCoordinate {
    /*
     * 方位角
     */
    private int mAngle;

    /*
     * 距离
     */
    private int mDistance;

    /*
     * 时间
     */
    private String mTime;

    /**
     * 摄像头id
     */
    private String mCameraIDs;

    /*
     *  get set method
     */
    public int getAngle() {
        // A newly built coordinate has 0 here and in the distance field until values are set.
        return mAngle;
    }

    public int getDistance() {
        return mDistance;
    }

    public String getTime() {
        return mTime;
    }

    public String getCameraIDs() {
        // All camera IDs are held in a single String, not a list. It is null until a value is set.
        return mCameraIDs;
    }

    public void setCameraIDs(String cameraIDs) {
        this.mCameraIDs = cameraIDs;
    }

    public void setTime(String time) {
        this.mTime = time;
    }

    public void setDistance(int distance) {
        this.mDistance = distance;
    }

    public void setAngle(int angle) {
        this.mAngle = angle;
    }
}
