package hik.business.hi.portal.base;

/**
 * Single-method callback that delivers one result.
 */
public interface ResultCallback<T> {
    void onResult(T result);
}
