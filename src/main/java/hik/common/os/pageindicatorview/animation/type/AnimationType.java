package hik.common.os.pageindicatorview.animation.type;

/**
 * 指示器切换动画类型
 */
public enum AnimationType {
    NONE
}
