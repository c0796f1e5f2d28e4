package hik.common.os.hcmvideobusiness.param;

/**
 * Holds only whether the element has been added to the GIS map.
 */
public class OSVElementLocation {
    // 是否已添加到GIS地图
    public boolean mIsAddedToGIS;
}
