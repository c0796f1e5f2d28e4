package hik.common.hi.framework.constants;

/**
 * Holds no members, so it declares no constants; it is kept only as an empty public class.
 */
public class HiFrameConstant {}
