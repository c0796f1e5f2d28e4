package hik.business.os.HikcentralMobile.core.model.interfaces;

import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;

/**
 * Resource grouping; adds no members.
 */
public interface ResourceGroup extends Resource {

    /** The linked camera, or null. */
    IOSBLogicalResourceEntity getCamera();
}
