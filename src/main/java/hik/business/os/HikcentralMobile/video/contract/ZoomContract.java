package hik.business.os.HikcentralMobile.video.contract;

import android.view.View;

/**
 * Zoom control for a play view. getZoomScale and setZoomLevel take view IDs.
 */
public interface ZoomContract {

    View getAnchorView();

    float getItemX(int index);

    void setSelectedItem(int index);

    void refreshTimeBar();

    void refreshLayout();
}
