package hik.business.os.HikcentralMobile.video.business.observable;

import hik.business.os.HikcentralMobile.video.business.observable.param.PlayFunctionState;
import hik.business.os.HikcentralMobile.video.constant.PlayFunction;

import java.util.Observable;

/**
 * Singleton that sends a function together with its enabled state.
 */
public class PlayFunctionObservable extends Observable {

    private static PlayFunctionObservable instance = null;

    private PlayFunctionObservable() {
    }

    public static synchronized PlayFunctionObservable getInstance() {
        if (instance == null) {
            instance = new PlayFunctionObservable();
        }
        return instance;
    }

    /**
     * A new state object is built on each call, so observers never share a mutable instance.
     */
    public void notifyPlayFunction(PlayFunction function, boolean enable) {
        setChanged();
        PlayFunctionState state = new PlayFunctionState();
        state.enabled = enable;
        state.function = function;
        notifyObservers(state);
    }
}
