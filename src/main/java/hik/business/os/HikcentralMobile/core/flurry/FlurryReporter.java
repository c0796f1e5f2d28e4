package hik.business.os.HikcentralMobile.core.flurry;

/**
 * Older name of {@link FlurryLogger}; its statics are FlurryLogger's.
 */
public class FlurryReporter extends FlurryLogger {
}
