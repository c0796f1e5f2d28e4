package hik.business.hi.portal.media.player;

import android.text.TextUtils;
import android.view.SurfaceView;

import hik.business.hi.portal.utils.LogUtil;
import hik.common.hi.core.function.config.HiConfig;
import hik.common.hi.core.function.media.manager.MediaManager;
import hik.business.hi.portal.config.PortalConfig;
import hik.common.os.hiplayer.error.HiPlayerError;
import hik.common.os.hiplayer.player.sdk.HiFilePlayer;
import hik.common.os.hiplayer.player.sdk.HiPlayerConfigParam;
import hik.common.os.hiplayer.player.sdk.IHiFilePlayerCallback;
import hik.common.os.hiplayer.player.stream.HiFileStream;

import java.io.File;

/**
 * Singleton wrapper around one HiFilePlayer. Only one file plays at a time, and startPlay replaces
 * the player reference without stopping the previous one.
 */
public class FilePlayerManager {

    public interface PlayEndListener{
        void onFilePlayEnd();
    }

    /**
     * Volatile is needed so the double-checked locking in getInstance never hands out a partly
     * built instance. destroy resets it to null, so the next getInstance builds a fresh manager.
     */
    private static volatile FilePlayerManager instance = null;
    private HiFilePlayer player = null;

    // 播放状态：0 停止，1 播放中，2 暂停
    private int playState = 0;

    /**
     * Passed to HiFileStream as the stream key. It is never assigned anywhere else, so every file
     * opens with an empty key.
     */
    private String streamKey = "";

    private String fileName;
    private int fileIndex;

    public static FilePlayerManager getInstance(){
        if(instance == null){
            synchronized (FilePlayerManager.class){
                if (instance == null){
                    instance = new FilePlayerManager();
                }
            }
        }

        return instance;
    }

    /**
     * 获取录像文件名及录像文件索引
     * @param recordFilePath 录像文件路径
     */
    private void parseFileName(String recordFilePath){
        // Expects a name of the form <name>_<index>_<suffix>. For "/a/cam_12_001.mp4" the last "_"
        // cuts off "_001.mp4", leaving "cam_12", so fileName is "cam" and fileIndex is 12.
        int findIndex;
        // 查找文件名最后一个"/"的位置
        findIndex = recordFilePath.lastIndexOf(File.separator);
        if (-1 == findIndex) {
            return;
        }else {
            // 获取录像文件名
            String recordFileName = recordFilePath.substring(findIndex + 1);
            findIndex = recordFileName.lastIndexOf("_");
            // A "_" at position 0, or no "_" at all, leaves no name part. The earlier fileName and
            // fileIndex are kept unchanged.
            if (findIndex < 1) {
                return;
            }else {
                // 从录像文件名中获取出不带录像文件索引的文件名称
                String fileNameNoSuffix = recordFileName.substring(0, findIndex);
                // 查找最后一个"_"的位置
                findIndex = fileNameNoSuffix.lastIndexOf("_");
                // There must be a name before the index and at least one digit after it.
                if ((findIndex < 0) || (findIndex == (fileNameNoSuffix.length() - 1))) {
                    return;
                }else {
                    // 保存录像文件名称
                    this.fileName = fileNameNoSuffix.substring(0, findIndex);
                    try {
                        // 获取录像文件索引
                        String fileIndexStr = fileNameNoSuffix.substring(findIndex + 1);
                        this.fileIndex = Integer.parseInt(fileIndexStr);
                    } catch (NumberFormatException e) {
                        return;
                    }
                }
            }
        }
    }

    private PlayEndListener listener;

    /**
     * This runs on the player's callback thread, not the UI thread, so listeners must post any UI
     * work themselves.
     */
    private void notifyPlayEnd(){
        if( null != listener)
        {
            LogUtil.error("123","onFilePlayEnd");
            listener.onFilePlayEnd();
        }
    }

    public void setListener(PlayEndListener listener) {
        this.listener = listener;
    }



    /**
     * 设置回放播放窗口显示视图
     */
    public void setDisplayViews(SurfaceView[] surfaceViews) {

    }

    /**
     * 跳转到指定播放进度
     *
     * @param ratio 播放点占总时间的比例
     * @return true 成功跳转到指定播放进度
     */
    public boolean seekToRatio(double ratio) {
        // If there is no player, no display control, or no known file length, the method returns
        // false and does not seek.
        if (null == player) {
            return false;
        }

        if (null == this.player.getDisplayControl()) {
            return false;
        }

        long totalTime = this.player.getDisplayControl().getFileTime();
        if (totalTime <= 0) {
            return false;
        }
        // The seek target is the total file time times the ratio, truncated to int. With a total
        // of 600 and a ratio of 0.25, it seeks to 150. The time unit is whatever getFileTime
        // returns.
        return this.player.seek((int)((double)totalTime * ratio));
    }
    /**
     * 截图
     * @return 截图是否成功
     */
    public synchronized boolean takeSnapshot(String savePath) {
        // The save path comes from MediaManager, not from savePath, which is ignored. It is
        // fetched before the null checks, so it is requested even when no player exists.
        String localPath = MediaManager.getInstance().captureJpegPicture().getSource();
        if (null == player) {
            return false;
        }

        if(null == player.getDisplayControl()){
            return false;
        }

        HiPlayerError errorCodeRef = new HiPlayerError();
        if(TextUtils.isEmpty(localPath)){
            return false;
        }

        return player.getDisplayControl().snapshot(localPath ,errorCodeRef);
    }

    /**
     * 启动回放，同时设置解码集合
     * @param monitorlocalRecordPath 回放本地录像文件
     * @param surfaceViews 播放窗口
     * @return 启动是否成功
     */
    public synchronized boolean startPlay(String monitorlocalRecordPath,SurfaceView[] surfaceViews) {
        // 通用差错处理
        if (null == surfaceViews) {
            return false;
        }
        parseFileName(monitorlocalRecordPath);
        // 软解码且配置开启时才渲染私有数据
        boolean enableFaceDetect = !HiConfig.getInstance().isHardDecode() && PortalConfig.getInstance().isEnableFeedback();
        HiFileStream fileStream = new HiFileStream(monitorlocalRecordPath, streamKey);
        HiPlayerConfigParam configParam = new HiPlayerConfigParam();
        configParam.setHardwareDecode(HiConfig.getInstance().isHardDecode());
        configParam.setRenderPrivateData(enableFaceDetect);
        // A new player is created on every call. The old reference is dropped without stop or
        // recycle, so callers must call stop first.
        player = new HiFilePlayer(surfaceViews);
        player.setHiFilePlayerCallback(new IHiFilePlayerCallback() {
            @Override
            public void displayCallBack(HiFilePlayer hiFilePlayer, SurfaceView surfaceView) {

            }

            @Override
            public long freeDiskSpace(HiFilePlayer hiFilePlayer) {
                return 0;
            }

            @Override
            public String recordNewFile(HiFilePlayer hiFilePlayer) {
                return null;
            }

            @Override
            public void recordErrorOccurred(HiFilePlayer hiFilePlayer, HiPlayerError hiPlayerError) {
                LogUtil.error("123",hiPlayerError.toString());
            }

            @Override
            public void didFinishPlay(HiFilePlayer hiFilePlayer, HiPlayerError hiPlayerError) {
                // Fires on every finish, including finishes with an error, so listeners cannot
                // tell normal completion from failure.
                notifyPlayEnd();
            }
        });
        if (!player.start(configParam, fileStream)) {
            return false;
        }

        // playState becomes 1 only when start succeeds. On failure the new player stays assigned
        // while playState keeps its old value.
        playState = 1;
        // Audio is opened on every start, and its result is ignored.
        openAudio();
        return true;
    }

    /**
     * 获取实时视频播放状态
     * @return 当前播放状态
     */
    public int getPlayState() {
        return playState;
    }

    /**
     * 停止录像文件回放
     */
    public synchronized void stop() {
        if (null == player) {
            return;
        }

        closeAudio();

        player.stop();
        player = null;

        playState = 0;
    }

    /**
     * 暂停播放
     * @return 暂停是否成功
     */
    public boolean pause() {
        if (null == player) {
            return false;
        }

        boolean ret = player.pause();
        if (!ret) {
            return false;
        }

        // The state changes only when the SDK reports success, so playState follows the player's
        // real state.
        playState = 2;

        return true;
    }

    /**
     * 继续播放
     */
    public boolean resume() {
        if (null == player) {
            return false;
        }

        boolean resumed = player.resume();
        if (!resumed) {
            return false;
        }

        playState = 1;

        return true;
    }

    /**
     * 打开音频
     *
     * @return 音频打开结果标志
     */
    public boolean openAudio() {
        if (null == player) {
            return false;
        }

        if (null == this.player.getDisplayControl()) {
            return false;
        }
        HiPlayerError error = new HiPlayerError();
        return this.player.getDisplayControl().openAudio(error);
    }

    /**
     * 关闭音频
     *
     * @return 音频关闭结果标志
     */
    public boolean closeAudio() {
        // Returns false when there is no player or display control. Otherwise it always returns
        // true, because closeAudio reports no result.
        if (null == player) {
            return false;
        }

        if (null == this.player.getDisplayControl()) {
            return false;
        }
        this.player.getDisplayControl().closeAudio();
        return true;
    }

    /**
     * 获得文件总时长
     *
     * @return 总时长值
     */
    public long getFileTime() {
        if (null == player) {
            return 0;
        }

        if (null == this.player.getDisplayControl()) {
            return 0;
        }
        return this.player.getDisplayControl().getFileTime();
    }

    /**
     * 获得当前回放时长值
     *
     * @return 当前回放时长值
     */
    public int getPlayedTime() {
        if (null == player) {
            return 0;
        }

        if (null == this.player.getDisplayControl()) {
            return 0;
        }
        return this.player.getDisplayControl().getPlayedTime();
    }
    /**
     * 释放
     */
    public void release(){
        // Recycles the player but keeps the reference and leaves playState as it is. Callers
        // should stop first, or the manager will still report a playing state.
        if (null == player) {
            return;
        }
        player.recycle();
    }

    /**
     * 释放解码库并清除单例
     */
    public void destroy(){
        if (null != player) {
            player.recycle();
        }
        // The next getInstance creates a new manager. Presenters that already hold the old
        // instance keep using it.
        instance = null;
    }
}
