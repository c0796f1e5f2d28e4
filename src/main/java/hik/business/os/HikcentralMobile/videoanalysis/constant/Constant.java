package hik.business.os.HikcentralMobile.videoanalysis.constant;

public class Constant {
    /**
     * At most 20 cameras are taken when all cameras are selected.
     */
    public static final int ALL_SELECT_NUM = 20;//全选摄像机最多选择数量
    /**
     * One month is the default month selection count.
     */
    public static final int ONE_MOTHON = 1;//默认选择单月数量
}
