package hik.business.hi.portal.media.presenter;

import android.content.ClipData;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import hik.business.hi.portal.R;
import hik.business.hi.portal.config.PortalConfig;
import hik.common.hi.core.function.media.item.MediaItem;
import hik.common.hi.core.function.media.manager.MediaManager;
import hik.common.hi.framework.manager.HiFrameworkApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Presenter for the media screen; reads and deletes files through the MediaManager singleton.
 */
public class MediaPresenter implements MediaContract.Presenter {
    private final MediaContract.View2 view;
    private final MediaConverter converter;
    /**
     * Created with no Looper argument, so the presenter must be constructed on a thread that has a
     * Looper.
     */
    private Handler handler = new Handler();

    public MediaPresenter(MediaContract.View2 view) {
        this.view = view;
        this.converter = new MediaConverter();
    }

    // plain file URIs before API 24, content URIs afterwards
    private Uri getUri(Context context, int type, String path) {
        return Build.VERSION.SDK_INT < 24 ? Uri.parse("file://" + path) : (type == MediaViewModel.PICTURE ? getMediaUri(context, new File(path)) : FileProvider.getUriForFile(context, PortalConfig.getInstance().getEntryName(), new File(path)));
    }

    /**
     * Looks the file up in the image media store by its absolute path and inserts a new row when
     * it is missing. Returns null when the insert yields nothing.
     */
    public static Uri getMediaUri(Context context, File file) {
        String absolutePath = file.getAbsolutePath();
        Uri uri = null;
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, "_data=? ", new String[]{absolutePath}, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int id = cursor.getInt(cursor.getColumnIndex("_id"));
                uri = Uri.withAppendedPath(Uri.parse("content://media/external/images/media"), "" + id);
            }

            cursor.close();
        }

        // not yet in the media store: register it
        if (uri == null) {
            ContentValues values = new ContentValues();
            values.put("_data", absolutePath);
            uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }

        return uri;
    }

    @Override
    public void share(Context context, MediaViewModel model) {
        if (model != null && context != null) {
            String path;
            String mimeType;
            // Every non-picture type shares its own file path, with an octet-stream MIME type.
            if (model.mType == MediaViewModel.PICTURE) {
                path = model.mImageFilePath;
                mimeType = "image/*";
            } else {
                path = model.mType == MediaViewModel.AUDIO ? model.mAudioFilePath : model.mVideoFilePath;
                mimeType = "application/octet-stream";
            }

            Uri uri = this.getUri(context, model.mType, path);
            if (uri == null) {
                String message = this.view.getStringRes(R.string.hi_portal_kShareFailed);
                this.view.showMessage(message);
            } else {
                Intent intent = new Intent("android.intent.action.SEND");
                // On API 21 and below the URI is also set as clip data; flag 3 combines read and
                // write URI permission grants.
                if (Build.VERSION.SDK_INT <= 21) {
                    intent.setClipData(ClipData.newRawUri("", uri));
                    intent.addFlags(3);
                }

                intent.setType(mimeType);
                intent.putExtra("android.intent.extra.STREAM", uri);
                context.startActivity(Intent.createChooser(intent, null));
            }
        } else {
            String message = this.view.getStringRes(R.string.hi_portal_kShareFailed);
            this.view.showMessage(message);
        }
    }

    @Override
    public void shareMultiple(Context context, List<MediaViewModel> list) {
        if (context != null && list != null && !list.isEmpty()) {
            // A single item goes through share so it gets a per-type MIME type.
            if (list.size() == 1) {
                this.share(context, list.get(0));
            } else {
                // The MIME type is taken from the last shareable item only, so a mixed list is
                // tagged by whatever came last.
                boolean isImage = true;
                ArrayList<Uri> uris = new ArrayList<>();
                HiFrameworkApplication.getInstance().getApplicationContext();

                for (MediaViewModel model : list) {
                    Uri uri;
                    switch (model.mType) {
                        case MediaViewModel.PICTURE:
                            uri = this.getUri(context, model.mType, model.mImageFilePath);
                            isImage = true;
                            break;
                        case MediaViewModel.VIDEO:
                            uri = this.getUri(context, model.mType, model.mVideoFilePath);
                            isImage = false;
                            break;
                        case MediaViewModel.AUDIO:
                            uri = this.getUri(context, model.mType, model.mAudioFilePath);
                            isImage = false;
                            break;
                        // DATE and EMPTY rows are skipped instead of failing the share.
                        default:
                            continue;
                    }

                    uris.add(uri);
                }

                if (uris.isEmpty()) {
                    String message = this.view.getStringRes(R.string.hi_portal_kShareFailed);
                    this.view.showMessage(message);
                } else {
                    Intent intent = new Intent("android.intent.action.SEND_MULTIPLE");
                    intent.setType(isImage ? "image/*" : "application/octet-stream");
                    intent.putParcelableArrayListExtra("android.intent.extra.STREAM", uris);
                    context.startActivity(Intent.createChooser(intent, null));
                }
            }
        } else {
            String message = this.view.getStringRes(R.string.hi_portal_kShareFailed);
            this.view.showMessage(message);
        }
    }

    @Override
    public void loadMedia(String tag, boolean reLoad) {
        // With reLoad set, the manager reloads its frames before the index is read.
        if (reLoad) {
            MediaManager.getInstance().reloadFrames();
        }

        TreeMap<String, List<MediaItem>> frames = MediaManager.getInstance().getFrameIndex();
        Map<String, List<MediaViewModel>> models = this.converter.toViewModels(frames);
        if (models.isEmpty()) {
            this.view.showEmpty();
        } else {
            this.view.showMedia(models);
        }

    }

    /**
     * Only the models the manager reports as deleted are passed to the view; the success message
     * is shown even when that list is empty.
     */
    @Override
    public void delete(List<MediaViewModel> list) {
        List<MediaViewModel> deleted = new ArrayList<>();

        for (MediaViewModel model : list) {
            // DATE models convert to null, which is passed straight to deleteMedia.
            MediaItem item = this.converter.toCacheItem(model);
            if (MediaManager.getInstance().deleteMedia(item)) {
                deleted.add(model);
            }
        }

        String message = this.view.getStringRes(R.string.hi_portal_kDeleteSucceed);
        this.view.showDeleted(message, deleted);
    }
}
