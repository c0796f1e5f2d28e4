package standin;

import hik.common.os.hiplayer.player.stream.HiFileStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native side of HiFileStream: it keeps the path and key it is given.
 */
@Implements(HiFileStream.class)
public class ShadowHiFileStream {

    private String filePath;
    private String secretKey;

    @Implementation
    protected void init(String filePath, String secretKey) {
        this.filePath = filePath;
        this.secretKey = secretKey;
    }

    @Implementation
    protected String getFilePathNative() {
        return filePath;
    }

    @Implementation
    protected String getSecretKeyNative() {
        return secretKey;
    }
}
