package hik.common.os.hcmvideobusiness.param;

import android.util.Pair;

import hik.common.os.hcmvideobusiness.domian.OSVFaceMatchDeviceEntity;
import hik.common.os.hcmvideobusiness.domian.OSVFacialMatchGroup;

import java.util.ArrayList;

/**
 * Each pair ties one OSVFacialMatchGroup to the list of OSVFaceMatchDeviceEntity entries that
 * belong with it.
 */
public class OSVFacialMatchGroupByP4Result {

    public int totalNum;

    public ArrayList<Pair<OSVFacialMatchGroup, ArrayList<OSVFaceMatchDeviceEntity>>> facialMatchGroupEntitiesByP4;
}
