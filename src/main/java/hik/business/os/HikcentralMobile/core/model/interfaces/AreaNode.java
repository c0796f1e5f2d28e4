package hik.business.os.HikcentralMobile.core.model.interfaces;

/**
 * Area tree node; adds nothing to TreeNode.
 */
public interface AreaNode extends TreeNode {

}
