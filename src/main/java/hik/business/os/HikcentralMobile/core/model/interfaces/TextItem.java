package hik.business.os.HikcentralMobile.core.model.interfaces;

/**
 * Mutable text holder; setText replaces the value getText returns.
 */
public interface TextItem {

	String getText();

	void setText(String text);
}
