/*
 * A lazily created, process-wide singleton. Its connect step resets the shared intercom alarm
 * queue, and the synchronized getInstance makes concurrent first calls create only one instance.
 */
package hik.business.os.HikcentralMobile.videoIntercom;

/**
 * 可视对讲管理: 登录或切换用户后重新连接对讲信令
 */
public class VideoIntercomManager {

    private static VideoIntercomManager instance;

    private VideoIntercomManager() {
    }

    public static synchronized VideoIntercomManager getInstance() {
        if (instance == null) {
            instance = new VideoIntercomManager();
        }
        return instance;
    }

    /**
     * Intercom calls reach the app as alarm pushes of the new session, so connecting starts from
     * an empty call queue: calls queued for the previous user are dropped.
     */
    public void connect() {
        IntercomAlarmQueue.getInstance().clear();
    }
}
