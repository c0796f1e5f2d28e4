/*
 * Stand-in for the recording format of the native player libraries, which cannot be had here.
 * The record stand-in writes a recording as one block of frame data per second of video, so the
 * length of the file gives its duration; the file-player stand-in reads it back that way.
 */
package standin;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class StandInRecording {

    /** The bytes of frame data that one second of a stand-in recording holds. */
    public static final int BYTES_PER_SECOND = 1024;

    private StandInRecording() {
    }

    /**
     * Writes a recording of the given length to the file, replacing what it held.
     */
    public static void write(File file, int seconds) throws IOException {
        byte[] second = new byte[BYTES_PER_SECOND];
        try (FileOutputStream out = new FileOutputStream(file)) {
            for (int i = 0; i < seconds; i++) {
                second[0] = (byte) i;
                out.write(second);
            }
        }
    }

    /**
     * @return the whole seconds of video that the file holds
     */
    public static int secondsOf(File file) {
        return (int) (file.length() / BYTES_PER_SECOND);
    }
}
