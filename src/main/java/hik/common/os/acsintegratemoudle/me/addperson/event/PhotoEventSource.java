package hik.common.os.acsintegratemoudle.me.addperson.event;

import java.util.Observable;

/**
 * Tells the add person and camera screens that a photo was cropped: observers receive the path of
 * the saved JPEG.
 */
public class PhotoEventSource extends Observable {

    private static PhotoEventSource instance = null;

    public static synchronized PhotoEventSource getInstance() {
        if (instance == null) {
            instance = new PhotoEventSource();
        }
        return instance;
    }

    public void postPhotoPath(String path) {
        setChanged();
        notifyObservers(path);
    }
}
