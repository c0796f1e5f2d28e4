package hik.business.os.HikcentralMobile.view.viewlist;

import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.constant.LOGICAL_RESOURCE_TYPE;
import hik.business.os.HikcentralMobile.core.util.VersionUtils;
import hik.business.os.HikcentralMobile.view.contract.TypeContract;
import hik.common.os.hcmbasebusiness.domain.OSBServer;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the type tabs from the server's protocol version and license.
 */
public class ResourceTypePresenter extends BasePresenter implements TypeContract.TypeSource {
    private TypeContract.TypeView view;

    public ResourceTypePresenter(TypeContract.TypeView view) {
        this.view = view;
    }

    @Override
    public List<LOGICAL_RESOURCE_TYPE> getTypes() {
        List<LOGICAL_RESOURCE_TYPE> types = new ArrayList<>();

        String version = OSBServer.getProtocolVersion();
        if (VersionUtils.isVersionNewer(version, "V1.4.0.0")) {
            types.add(LOGICAL_RESOURCE_TYPE.ALL);
        }

        types.add(LOGICAL_RESOURCE_TYPE.CAMERA);

        // The door tab depends only on the license and has no version check.
        if (OSBServer.getLicenseDetails().isAcsSupport()) {
            types.add(LOGICAL_RESOURCE_TYPE.DOOR);
        }

        // Elevator and radar tabs also need a protocol newer than V1.5.0.0.
        if (VersionUtils.isVersionNewer(version, "V1.5.0.0") && OSBServer.getLicenseDetails().isElevatorSupport()) {
            types.add(LOGICAL_RESOURCE_TYPE.ELEVATOR);
        }

        if (VersionUtils.isVersionNewer(version, "V1.5.0.0") && OSBServer.getLicenseDetails().isRadarSupport()) {
            types.add(LOGICAL_RESOURCE_TYPE.RADAR);
        }

        return types;
    }
}
