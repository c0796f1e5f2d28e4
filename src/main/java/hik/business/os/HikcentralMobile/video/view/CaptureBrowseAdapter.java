/*
 * Shows one picture per stored file path in a Gallery. Paths are copied into the adapter's own
 * list, so later changes to the caller's list appear only after another setItems call. Each bind
 * decodes the file straight into the recycled or new ImageView.
 */
package hik.business.os.HikcentralMobile.video.view;

import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Gallery adapter of the capture browser: one picture per captured file path.
 */
public class CaptureBrowseAdapter extends BaseAdapter {

    /**
     * Never null, so getCount and getItemAt still work after a null list is passed in.
     */
    private final List<String> items = new ArrayList<>();

    public CaptureBrowseAdapter(List<String> items) {
        setItems(items);
    }

    /**
     * A null list empties the gallery.
     */
    public void setItems(List<String> items) {
        // Clearing first makes setItems replace the contents rather than append to them.
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the file path at this position, or null when there is none (for example
     * Gallery.INVALID_POSITION with an empty gallery).
     */
    public String getItemAt(int position) {
        if (position < 0 || position >= items.size()) {
            return null;
        }
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is only the position, so ids are not stable across setItems.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only if it is an ImageView; anything else is replaced.
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView
                : new ImageView(parent.getContext());
        imageView.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The file is decoded in full on every bind on the calling thread. BitmapFactory returns
        // null for an unreadable file, which leaves the view empty.
        imageView.setImageBitmap(BitmapFactory.decodeFile(items.get(position)));
        return imageView;
    }
}
