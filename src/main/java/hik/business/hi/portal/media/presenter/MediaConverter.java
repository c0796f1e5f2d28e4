package hik.business.hi.portal.media.presenter;

import hik.common.hi.core.function.media.item.MediaItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Maps between view models and cache items; the types are numbered differently on each side: view
 * PICTURE 1, VIDEO 2, AUDIO 3 map to item 0, 1, 2.
 */
public class MediaConverter {
    public MediaConverter() {
    }

    /**
     * Returns null for DATE models, so callers must accept a null item.
     */
    public MediaItem toCacheItem(MediaViewModel model) {
        int type = 0;
        String empty = "";
        String date = model.mDate;
        String tag = model.mTag;
        String fileName = model.mFileName;
        String path;
        String extra;
        switch (model.mType) {
            case MediaViewModel.DATE:
                // date rows have no file behind them
                return null;
            case MediaViewModel.PICTURE:
                path = model.mImageFilePath;
                extra = "";
                type = 0;
                break;
            // For video the thumbnail image path is carried in the item's extra field.
            case MediaViewModel.VIDEO:
                path = model.mVideoFilePath;
                extra = model.mImageFilePath;
                type = 1;
                break;
            case MediaViewModel.AUDIO:
                path = model.mAudioFilePath;
                extra = "";
                type = 2;
                break;
            // EMPTY and unknown types produce an item with type 0 and empty paths.
            default:
                path = empty;
                extra = empty;
        }

        return new MediaItem(tag, type, fileName, path, "", extra, date, 0L);
    }

    /**
     * Groups keep the keys of the input map, but the HashMap result loses their sorted order.
     */
    public Map<String, List<MediaViewModel>> toViewModels(TreeMap<String, List<MediaItem>> items) {
        Map<String, List<MediaViewModel>> result = new HashMap<>();

        for (Map.Entry<String, List<MediaItem>> entry : items.entrySet()) {
            String key = entry.getKey();
            List<MediaItem> group = entry.getValue();
            List<MediaViewModel> models = result.get(key);
            if (models == null) {
                models = new ArrayList<>();
                result.put(key, models);
            }

            for (MediaItem item : group) {
                MediaViewModel model = new MediaViewModel();
                model.mDate = item.getDate();
                model.mTag = item.getName();
                model.mFileName = item.getLabel();
                model.mLastModify = item.getTimestamp();
                // Unknown item types keep the default PICTURE type with an empty image path.
                switch (item.getType()) {
                    case 0:
                        model.mType = MediaViewModel.PICTURE;
                        model.mImageFilePath = item.getSource();
                        break;
                    case 1:
                        model.mType = MediaViewModel.VIDEO;
                        model.mVideoFilePath = item.getSource();
                        model.mImageFilePath = item.getExtra();
                        break;
                    case 2:
                        model.mType = MediaViewModel.AUDIO;
                        model.mAudioFilePath = item.getSource();
                }

                models.add(model);
            }
        }

        return result;
    }
}
