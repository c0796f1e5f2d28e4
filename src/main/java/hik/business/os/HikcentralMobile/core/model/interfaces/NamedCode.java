package hik.business.os.HikcentralMobile.core.model.interfaces;

/**
 * Code and display name pair, for code-keyed selection lists.
 */
public interface NamedCode {

    String getCode();

    String getName();
}
