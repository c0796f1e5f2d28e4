package hik.business.os.HikcentralMobile.core.model.interfaces;

/**
 * Resource area tree node; hasSubArea reports child areas.
 */
public interface ResourceArea extends TreeNode {

	boolean hasSubArea();
}
