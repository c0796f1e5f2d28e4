/*
 * View contract for a text control: enabling it, setting its text, and registering a TextCallback.
 */
package hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.contract;

public interface TextView2 {
    void setTextEnabled(boolean enabled);

    void setText(String value);

    void setTextListener(TextCallback listener);
}
