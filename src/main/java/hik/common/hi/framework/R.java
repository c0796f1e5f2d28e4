package hik.common.hi.framework;

/**
 * 该类用来管理Framework内的资源名
 *
 */
public final class R {

    private R() {
    }
}
