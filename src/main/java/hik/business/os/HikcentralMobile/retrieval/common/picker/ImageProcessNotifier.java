/*
 * Keeps one shared Observable that is created on first use under a lock. A pick marks it changed
 * and sends an ImageProcessEvent to every observer. Each observer compares fromType with its own
 * screen and reads targets.get(index) for the chosen face.
 */
package hik.business.os.HikcentralMobile.retrieval.common.picker;

import hik.business.os.HikcentralMobile.retrieval.common.constant.ImageProcessContract;
import hik.common.os.personanalysisbusiness.domian.OSPFaceModelTarget;

import java.util.List;
import java.util.Observable;

/**
 * A process-wide Observable that tells every registered screen which face was picked in the face
 * selection dialog. Observers receive an ImageProcessEvent and check its fromType.
 */
public class ImageProcessNotifier extends Observable {
    private static ImageProcessNotifier instance;

    public static synchronized ImageProcessNotifier getInstance() {
        if (instance == null) {
            instance = new ImageProcessNotifier();
        }
        return instance;
    }

    public void notifyTargetSelected(List<OSPFaceModelTarget> targets, int index,
                                     ImageProcessContract.IMAGE_PROCESS_FROM_TYPE fromType) {
        // Without setChanged, notifyObservers would send nothing.
        setChanged();
        // Sends the whole list with the index rather than one target, so observers can still reach
        // the other faces.
        notifyObservers(new ImageProcessEvent(targets, index, fromType));
    }

    /**
     * The face targets shown in the dialog, the index of the chosen one and the screen that opened
     * the dialog.
     */
    public static class ImageProcessEvent {
        public final List<OSPFaceModelTarget> targets;
        public final int index;
        public final ImageProcessContract.IMAGE_PROCESS_FROM_TYPE fromType;

        public ImageProcessEvent(List<OSPFaceModelTarget> targets, int index,
                                 ImageProcessContract.IMAGE_PROCESS_FROM_TYPE fromType) {
            // Keeps the caller's list itself, so later changes to that list show through the
            // event.
            this.targets = targets;
            this.index = index;
            this.fromType = fromType;
        }
    }
}
