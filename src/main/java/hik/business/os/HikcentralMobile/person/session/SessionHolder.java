/*
 * Holds one shared instance, created on the first getInstance call, which passes each new photo
 * path to every registered Observer.
 */
package hik.business.os.HikcentralMobile.person.session;

import java.util.Observable;

/**
 * Hands the path of a newly cropped photo to the screens that observe it: the form shows the
 * photo and the camera screen closes.
 */
public class SessionHolder extends Observable {
    private static SessionHolder instance;
    private String photoPath;

    private SessionHolder() {
    }

    public static SessionHolder getInstance() {
        if (instance == null) {
            instance = new SessionHolder();
        }
        return instance;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
        // Observable.notifyObservers does nothing unless the changed flag is set, and it clears
        // the flag afterwards, so each call notifies exactly once with the new path.
        setChanged();
        notifyObservers(photoPath);
    }

}
