package hik.business.os.HikcentralMobile.map.business.observable;

import java.util.Observable;

/**
 * Shared broadcaster telling observers that a label was deleted. It carries no payload, so
 * observers receive null as the argument.
 */
public class DeleteLabelObservable extends Observable {

    private static DeleteLabelObservable mInstance = null;
    private DeleteLabelObservable() {
    }

    /**
     * The instance is created on the first call and reused after that.
     */
    public static DeleteLabelObservable getInstance() {
        if (mInstance == null) {
            synchronized (DeleteLabelObservable.class) {
                mInstance = new DeleteLabelObservable();
            }
        }
        return mInstance;
    }

    /**
     * Without setChanged(), notifyObservers() does nothing.
     */
    public void notifyDeleteLabel() {
        setChanged();
        notifyObservers();
    }


}
