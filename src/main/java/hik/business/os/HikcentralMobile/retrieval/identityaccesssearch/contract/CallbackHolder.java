/*
 * Groups small callback types; BooleanPairCallback delivers two flags about a chosen time range in
 * one call.
 */
package hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.contract;

public interface CallbackHolder {
    interface BooleanPairCallback {
        void onResult(boolean startTimeBefore7d, boolean endTimeAfterNow);
    }
}
