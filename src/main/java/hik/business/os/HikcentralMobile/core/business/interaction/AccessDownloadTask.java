package hik.business.os.HikcentralMobile.core.business.interaction;

import android.os.AsyncTask;

import hik.common.os.acsbusiness.domain.OSACAccessDownloadStatusEntity;
import hik.common.os.acsbusiness.domain.OSACAccessGroupService;
import hik.common.os.acsbusiness.domain.OSACAccessUndownloadEntity;
import hik.common.os.xcfoundation.XCError;

import java.util.concurrent.Executors;

/**
 * Starts an access download for a group and polls its status until it completes, reporting
 * progress.
 */
public class AccessDownloadTask extends AsyncTask<Void, Integer, XCError> {

    public interface AccessDownloadCallback {
        void onStatus(OSACAccessDownloadStatusEntity statusEntity, XCError error);
        void onUndownload(OSACAccessUndownloadEntity undownloadEntity, XCError error);
        void onError(XCError error);
    }

    private AccessDownloadCallback callback;

    private XCError statusError;
    private OSACAccessDownloadStatusEntity statusEntity;
    private XCError undownloadError;
    private OSACAccessUndownloadEntity undownloadEntity;

    private XCError firstError;

    private String groupId;

    public AccessDownloadTask(AccessDownloadCallback callback, String groupId) {
        this.groupId = groupId;
        this.callback = callback;
    }

    protected XCError downloadInBackground(Void... params) {
        firstError = new XCError();
        // If the download cannot be started, the run ends with firstError and no status poll
        // happens.
        boolean isControlled = OSACAccessGroupService.controlAccessDownload(groupId, firstError);
        if (!isControlled) {
            return firstError;
        }
        while (true) {
            statusError = new XCError();
            // A null status ends polling; progress jumps to 100 and the status error is returned.
            statusEntity = OSACAccessGroupService.requestAccessDownloadSatusInfo(1, statusError);
            if (statusEntity == null) {
                publishProgress(100);
                return statusError;
            }
            // Status 0 ends the wait; any other value means the download is still under way.
            if (statusEntity.getAccessDownloadStatus() == 0) {
                break;
            }
            publishProgress(statusEntity.getAccessDownloadProgress());
            try {
                // Polls every three seconds; an interrupt is logged and the loop goes on.
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        publishProgress(100);
        undownloadError = new XCError();
        undownloadEntity = OSACAccessGroupService.requestAccessUnDownloadInfo(groupId, 1, undownloadError);
        return undownloadError;
    }

    public void start() {
        // A new cached pool per start, so each task runs on its own thread pool.
        executeOnExecutor(Executors.newCachedThreadPool());
    }

    protected void notifyResult(XCError xcError) {
        super.onPostExecute(xcError);

        if (callback != null) {
            // Reports only the last stage reached: undownload, then status, then start error.
            if (undownloadError != null) {
                callback.onUndownload(undownloadEntity, undownloadError);
            } else if (statusError != null) {
                callback.onStatus(statusEntity, statusError);
            } else if (firstError != null) {
                callback.onError(firstError);
            }
        }
    }

    /**
     * Progress values are ignored; the latest status entity and its error are reported.
     */
    protected void notifyProgress(Integer... values) {
        super.onProgressUpdate(values);
        if (callback != null) {
            callback.onStatus(statusEntity, statusError);
        }
    }

    @Override
    protected XCError doInBackground(Void[] params) {
        return downloadInBackground(params);
    }

    @Override
    protected void onPostExecute(XCError xcError) {
        notifyResult(xcError);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        notifyProgress(values);
    }
}
