/*
 * Stand-in for the native side of HiFileStream: it keeps the path it is given.
 */
package standin;

import hik.common.os.hiplayer.player.stream.HiFileStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(HiFileStream.class)
public class ShadowHiFileStream {

    private String filePath;

    @Implementation
    protected void init(String filePath, String secretKey) {
        this.filePath = filePath;
    }

    @Implementation
    protected String getFilePathNative() {
        return filePath;
    }
}
