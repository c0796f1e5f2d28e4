package hik.common.os.hcmvideobusiness.param;

import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;

import java.util.ArrayList;

/**
 * totalNum is kept apart from cameraList, so it may be larger than the list size when only one
 * page is held.
 */
public class OSVCameraListReult {
    public int totalNum;
    public ArrayList<OSVCameraEntity> cameraList;
}
