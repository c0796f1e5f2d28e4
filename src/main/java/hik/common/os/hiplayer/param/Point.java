package hik.common.os.hiplayer.param;

/**
 * Starts at the origin.
 */
public class Point {
    public float x = 0.0f;
    public float y = 0.0f;

}
