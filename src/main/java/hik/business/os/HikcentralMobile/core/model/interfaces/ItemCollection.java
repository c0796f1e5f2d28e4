package hik.business.os.HikcentralMobile.core.model.interfaces;

import java.util.ArrayList;

/**
 * Attribute groups for attribute search; isEmpty reports whether getItems has any entries.
 */
public interface ItemCollection {
	boolean isEmpty();

	ArrayList<AttributeGroup> getItems();
}
