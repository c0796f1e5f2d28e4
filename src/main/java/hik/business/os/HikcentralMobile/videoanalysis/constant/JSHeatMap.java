package hik.business.os.HikcentralMobile.videoanalysis.constant;

/**
 * Request body for a heatmap report, sent to the page; the field names are the JSON keys, so
 * renaming a field changes the payload.
 */
public class JSHeatMap {
    /**分析类型*/
    public int HeatMapType;
    public  int  searchType;
    /**workstationID*/
    public   String WorkstationID;
    /**开始时间*/
    public   String BeginTime;
    /**结束时间*/
    public   String EndTime;
    /**CameraElementID*/
    public   String CameraElementID;
}
