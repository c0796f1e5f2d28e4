package hik.business.os.HikcentralMobile.core.model.control;

import hik.common.os.hcmthirdpartybusiness.domain.OSTThirdIconEntity;

/**
 * Empty subclass kept as a distinct type over the icon entity.
 */
public class ThirdPartyIcon extends OSTThirdIconEntity {
}
