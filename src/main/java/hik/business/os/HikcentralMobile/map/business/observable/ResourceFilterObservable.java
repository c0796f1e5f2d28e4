package hik.business.os.HikcentralMobile.map.business.observable;

import java.util.List;
import java.util.Observable;

/**
 * Shared broadcaster for changes to the resource type filter. The list holds JS_RESOURCE_TYPE
 * numeric values.
 */
public class ResourceFilterObservable extends Observable {

    public static ResourceFilterObservable mInstance = null;

    private ResourceFilterObservable() {
    }

    /**
     * The instance is created on the first call and reused after that.
     */
    public static ResourceFilterObservable getInstance() {
        if (mInstance == null) {
            synchronized (ResourceFilterObservable.class) {
                mInstance = new ResourceFilterObservable();
            }
        }
        return mInstance;
    }

    /**
     * The list is passed to observers as the same object, not a copy. An empty list is delivered
     * unchanged.
     */
    public void notifyTypeChange(List<Integer> typeList) {
        setChanged();
        notifyObservers(typeList);
    }

}
