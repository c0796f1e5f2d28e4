package hik.common.os.hcmalarmdevicebusiness.params;

import hik.common.os.hcmalarmdevicebusiness.domain.OSADRadarEntity;

import java.util.ArrayList;

/**
 *  Description: 查询雷达列表响应结果参数实体
 *
 */
public class OSADRadarListResult {
    /*
     * 雷达实体列表
     */
    private ArrayList<OSADRadarEntity> mRadarList;

    /*
     *  总数
     */
    private int mTotalNum;

    /*
     *  get method
     */
    public ArrayList<OSADRadarEntity> getRadarList() {
        // This is the stored list itself, so changes made by a caller show up in this result. It
        // is null if the field was never assigned.
        return mRadarList;
    }

    /**
     * This is 0 when the field was never assigned.
     */
    public int getTotalNum() {
        return mTotalNum;
    }
}
