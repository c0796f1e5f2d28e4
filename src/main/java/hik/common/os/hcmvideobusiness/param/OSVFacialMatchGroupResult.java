package hik.common.os.hcmvideobusiness.param;

import hik.common.os.hcmvideobusiness.domian.OSVFacialMatchGroup;

import java.util.ArrayList;

/**
 * totalNum is kept apart from facialMatchGroupEntities and need not equal its size.
 */
public class OSVFacialMatchGroupResult {
    public int totalNum;
    public ArrayList<OSVFacialMatchGroup> facialMatchGroupEntities;
}
