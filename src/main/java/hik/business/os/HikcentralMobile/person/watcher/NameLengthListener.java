/*
 * Both callbacks default to doing nothing, so a listener overrides only the one it needs.
 */
package hik.business.os.HikcentralMobile.person.watcher;

/**
 * Told by the name watchers when a field changed and when typed text was cut back to the length
 * limit.
 */
public interface NameLengthListener {
    default void onChanged() {
    }

    default void onLengthExceeded() {
    }
}
