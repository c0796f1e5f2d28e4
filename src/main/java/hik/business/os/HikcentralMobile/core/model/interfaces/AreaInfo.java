package hik.business.os.HikcentralMobile.core.model.interfaces;

/**
 * Area details: the tree node plus free-text location and remark.
 */
public interface AreaInfo {
	AreaNode getArea();

	String getLocation();

	String getRemark();
}
