package hik.common.hi.core.function.media.storage;

import java.io.File;

/**
 * 音频路径
 *
 */
public class AudioDirs extends MediaStorage {

    /**
     * 获取单个用户音频保存根路径<br/>
     * HiFrame/UserA/audio
     *
     * @param user 用户名
     * @return 用户音频保存根路径
     */
    public static String userAudioDir(String user) {
        // No separator is added after rootPath, so it must not end with one; a null or empty user
        // still yields a path, with "null" or an empty segment.
        return rootPath + File.separator + user + File.separator + "audio";
    }

    /**
     * 获取音频文件绝对路径<br/>
     * HiFrame/UserA/audio/yyyy-MM-dd/xxxxxxxxxx.mp3
     *
     * @param user     用户名
     * @param fileName 文件名
     * @return 音频文件绝对路径<br/>
     */
    public static String audioFilePath(String user, String fileName) {
        // fileName is appended as given, so the date folder must be part of it, for example
        // "2024-01-31/name.mp3".
        return userAudioDir(user) + File.separator + fileName;
    }
}
