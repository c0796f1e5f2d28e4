package hik.common.os.hcmmapbusiness.domain;

import android.util.Pair;

import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;
import hik.common.os.hcmmapbusiness.param.OSMEmapEntityListResult;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

import java.util.ArrayList;

public class OSMEmapService {
    /**
     * Paged query within one site; the returned result carries both the page and the total count.
     */
    public static native OSMEmapEntityListResult requestEmapList(int pageIndex,
                                                                 int pageSize, OSBSiteEntity site, XCError e);
    // 框选电子地图
    public static native OSMEmapEntityListResult reequestEmapList(OSBAreaEntity area,
                                                                  XCError error);
    /**
     * Takes, per site, the list of e-maps to include; the report type and time range are passed
     * through to native code.
     */
    public static native String signalGenerateReport(int nReportType, XCTime start, XCTime end,
                                              ArrayList<Pair<OSBSiteEntity, ArrayList<OSMEmapEntity>>> resourceList);
}
