package hik.common.os.acsbusiness.param;

import hik.common.os.acsbusiness.domain.OSACVisitorEntity;

import java.util.ArrayList;

/**
 * 获取访客列表返回实体
 */
public class OSACVisitorsListResult {

    private ArrayList<OSACVisitorEntity> mVisitorEntities;
    private int mTotalNum;

    public OSACVisitorsListResult() {

    }

    /**
     * The list is kept as passed in, and the no-argument constructor leaves it null with a total
     * of zero.
     */
    public OSACVisitorsListResult(ArrayList<OSACVisitorEntity> visitorEntities, int totalNum) {
        this.mVisitorEntities = visitorEntities;
        this.mTotalNum = totalNum;
    }

    /**
     * This counts all visitors that match, so it can be larger than the list held here.
     */
    public int getTotalNum() {
        return mTotalNum;
    }

    public ArrayList<OSACVisitorEntity> getVisitorEntities() {
        return mVisitorEntities;
    }
}
