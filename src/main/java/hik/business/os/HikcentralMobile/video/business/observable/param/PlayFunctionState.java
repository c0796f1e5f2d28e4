package hik.business.os.HikcentralMobile.video.business.observable.param;

import hik.business.os.HikcentralMobile.video.constant.PlayFunction;

/**
 * Pairs a play function with its enabled flag, both plain public fields.
 */
public class PlayFunctionState {
    public PlayFunction function;
    public boolean enabled;
}
