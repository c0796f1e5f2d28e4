package hik.business.os.HikcentralMobile.core.model.interfaces;

import java.util.List;

/**
 * Generic tree node; hasChildren can answer without building the children list.
 */
public interface TreeNode {
	List<TreeNode> getChildren();

	boolean hasChildren();

	String getName();
}
