package hik.common.os.hiplayer.player.stream;

/**
 * 本地文件播放码流
 */

public class HiFileStream {

    public HiFileStream(String filePath, String secretKey) {
        // Path and key go to native code at construction. The getters read them back from native
        // code, not from Java fields.
        init(filePath, secretKey);
    }

    private native void init(String filePath, String secretKey);

    /**
     * @function 获取文件路径
     */
    public String getFilePath() {
        return getFilePathNative();
    }

    /**
     * @function 获取秘钥
     */
    public String getSecretKey() {
        return getSecretKeyNative();
    }

    private native String getFilePathNative();

    private native String getSecretKeyNative();

}
