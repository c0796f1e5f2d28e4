package hik.business.os.HikcentralMobile.core.model.interfaces;

/**
 * Description and display name pair.
 */
public interface NamedCode {

    String getDescription();

    String getName();
}
