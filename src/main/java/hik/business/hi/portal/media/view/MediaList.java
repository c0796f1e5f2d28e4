package hik.business.hi.portal.media.view;

import android.text.TextUtils;

import hik.business.hi.portal.media.presenter.MediaViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Flat, sorted list of all media models; file names identify the items.
 */
public class MediaList {
    private final List<MediaViewModel> items = new ArrayList<>();
    // newest date first, then newest modification first
    Comparator<MediaViewModel> comparator = new Comparator<MediaViewModel>() {
        @Override
        public int compare(MediaViewModel first, MediaViewModel second) {
            // Dates are compared as strings, so they must sort in the same order as the dates they
            // name. The long gap is cast to int, which overflows when two timestamps differ by
            // more than about 24.8 days in milliseconds.
            return first.mDate.equals(second.mDate) ? (int) (second.mLastModify - first.mLastModify) : second.mDate.compareTo(first.mDate);
        }
    };

    /**
     * Matches on file name, not object identity; returns -1 for null or no match.
     */
    public int indexOf(MediaViewModel model) {
        if (model == null) {
            return -1;
        } else {
            for (int i = 0; i < this.items.size(); ++i) {
                if (model.mFileName.equals(this.items.get(i).mFileName)) {
                    return i;
                }
            }

            return -1;
        }
    }

    /**
     * An empty or null date counts as 0 instead of matching items whose date is empty.
     */
    public int countByDate(String date) {
        if (TextUtils.isEmpty(date)) {
            return 0;
        } else {
            int count = 0;

            for (MediaViewModel model : this.items) {
                if (date.equals(model.mDate)) {
                    ++count;
                }
            }

            return count;
        }
    }

    /**
     * Shallow copy: both lists share the same model objects.
     */
    public MediaList copy() {
        MediaList copy = new MediaList();
        copy.items.addAll(this.items);
        return copy;
    }

    /**
     * Removes only the first item per file name in the list given.
     */
    public void removeItems(List<MediaViewModel> list) {
        List<MediaViewModel> toRemove = new ArrayList<>();

        for (MediaViewModel model : list) {
            for (MediaViewModel item : this.items) {
                if (model.mFileName.equals(item.mFileName)) {
                    toRemove.add(item);
                    break;
                }
            }
        }

        this.items.removeAll(toRemove);
    }

    /**
     * Flattens every group and then sorts, so the order of the map does not matter.
     */
    public void setData(Map<String, List<MediaViewModel>> map) {
        this.items.clear();

        for (Map.Entry<String, List<MediaViewModel>> entry : map.entrySet()) {
            this.items.addAll(entry.getValue());
        }

        Collections.sort(this.items, this.comparator);
    }

    /**
     * Returns a new list so callers cannot change the internal order.
     */
    public List<MediaViewModel> getItems() {
        List<MediaViewModel> list = new ArrayList<>();
        list.addAll(this.items);
        return list;
    }

    public int size() {
        return this.items.size();
    }
}
