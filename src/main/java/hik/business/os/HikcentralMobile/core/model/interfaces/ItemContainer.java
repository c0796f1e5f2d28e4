package hik.business.os.HikcentralMobile.core.model.interfaces;

import java.util.List;

/**
 * Container of editable text items.
 */
public interface ItemContainer {

	List<TextItem> getItems();
}
