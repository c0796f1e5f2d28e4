package hik.business.os.HikcentralMobile.core.model.control;

import hik.business.os.HikcentralMobile.core.model.interfaces.FaceRegion;
import hik.common.os.personanalysisbusiness.domian.OSPFaceModelTarget;

/**
 * Exposes the face model target as a FaceRegion without adding any behaviour.
 */
public class FaceModelTargetItem extends OSPFaceModelTarget implements FaceRegion {
}
