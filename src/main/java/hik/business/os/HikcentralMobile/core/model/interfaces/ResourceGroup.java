package hik.business.os.HikcentralMobile.core.model.interfaces;

import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;

/**
 * Resource grouping (a car check unit) with its linked camera.
 */
public interface ResourceGroup extends Resource {

    /** The linked camera, or null. */
    IOSBLogicalResourceEntity getCamera();
}
