package hik.business.os.HikcentralMobile.view;

import hik.business.os.HikcentralMobile.core.constant.LOGICAL_RESOURCE_TYPE;
import hik.business.os.HikcentralMobile.core.model.control.Server;
import hik.business.os.HikcentralMobile.core.util.VersionUtils;
import hik.common.os.hcmbasebusiness.domain.OSBServer;
import hik.common.os.hcmbasebusiness.param.OSBLicenseDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * 逻辑资源类型提供器
 */
public class ResourceTypeProvider {
    /**
     * Lazily created shared instance, built on first use under a class lock.
     */
    private static ResourceTypeProvider instance = null;
    public static ResourceTypeProvider getInstance() {
        if (instance == null) {
            synchronized (ResourceTypeProvider.class) {
                if (instance == null) {
                    instance = new ResourceTypeProvider();
                }
            }
        }
        return instance;
    }

    private List<LOGICAL_RESOURCE_TYPE> getSupportedTypes() {
        List<LOGICAL_RESOURCE_TYPE> types = new ArrayList<>();

        types.add(LOGICAL_RESOURCE_TYPE.CAMERA);

        // 按协议版本和License授权追加其他类型
        if (VersionUtils.isVersionNewer(Server.getProtocolVersion(), "V1.4.0.0")) {
            // The license is read only inside the version check, so older servers never query it.
            OSBLicenseDetails licenseDetails = OSBServer.getLicenseDetails();
            // 门禁
            if (licenseDetails.isAcsSupport()) {
                types.add(LOGICAL_RESOURCE_TYPE.DOOR);
            }

            // 梯控
            if (licenseDetails.isElevatorSupport()) {
                types.add(LOGICAL_RESOURCE_TYPE.ELEVATOR);
            }

            // 雷达
            if (licenseDetails.isRadarSupport()) {
                types.add(LOGICAL_RESOURCE_TYPE.RADAR);
            }

            // 第三方
            if (VersionUtils.isVersionNewer(Server.getProtocolVersion(), "V1.6.0.0")
                    && OSBServer.getThirdPartyEnable()) {
                types.add(LOGICAL_RESOURCE_TYPE.THIRD_PARTY);
            }

            // ALL goes first, and only when at least one type besides CAMERA was added. A
            // camera-only list stays a single entry.
            if (types.size() > 1) {
                types.add(0, LOGICAL_RESOURCE_TYPE.ALL);
            }
        }

        return types;
    }

    /**
     * Returns the numeric values of the concrete types, excluding ALL, to use as a filter for the
     * combined list.
     */
    public int[] getTypeValues() {
        int[] allTypes;
        List<LOGICAL_RESOURCE_TYPE> types = getSupportedTypes();
        int start = 0;
        int count = 0;
        // With more than one type, index 0 holds ALL and is skipped. The array also drops one slot
        // for THIRD_PARTY. For example, ALL, CAMERA, DOOR, THIRD_PARTY gives an array of 4 - 2 =
        // 2.
        if (types.size() > 1) {
            if (types.contains(LOGICAL_RESOURCE_TYPE.THIRD_PARTY)) {
                allTypes = new int[types.size() - 2];
            } else {
                allTypes = new int[types.size() - 1];
            }

            start = 1;
        } else {
            // A single type means camera only: one slot and no ALL to skip.
            allTypes = new int[types.size()];
        }

        for (int i = start; i < types.size(); i++) {
            if (types.get(i).getValue() != 6) {
                allTypes[count] = types.get(i).getValue();
            }

            count++;
        }
        return allTypes;
    }
}
