package hik.business.os.HikcentralMobile.core.constant;

/**
 * Des: 预览相关常量
 */
public class LiveViewConstant {

    /**
     * Selects which control bar the live view shows. NONE hides all of them.
     */
    public enum CONTROL_BAR_TYPE {
        SPLIT_PAGE,
        PTZ,
        QUALITY,
        NONE,
        FISH_EYE
    }

    public enum PTZ_POP_TYPE {

        FOCAL_LENGTH,

        FOCUS,

        APERTURE,

        PRESET,

        NONE
    }

    /**
     * Names the quality levels that can be disabled. NONE means every level is allowed.
     */
    public enum QUALITY_DISABLE_TYPE {
        NONE,

        FLUENT,

        SD,

        HD
    }


}
