package hik.business.os.HikcentralMobile.core.model.interfaces;

/**
 * Label, exposing only its name.
 */
public interface LabelInfo {
	String getName();
}
