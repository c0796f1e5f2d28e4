package hik.business.os.HikcentralMobile.core.model.interfaces;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：OScore视图模型
 */
public interface IUIView extends Serializable {

	/**
	 * Each entry wraps a resource; entries are read through ResourceHolder.getResource().
	 */
	List<ResourceHolder> getViewItemList();

	String getViewName();
}
