/*
 * Callback through which one string is passed to the implementer.
 */
package hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.contract;

public interface TextCallback {
    void onTextResult(String text);
}
