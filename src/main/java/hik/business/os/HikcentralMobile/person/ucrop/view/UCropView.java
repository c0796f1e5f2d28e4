/*
 * Stacks a gesture-driven crop image under an overlay, both filling the frame. Every crop-bounds
 * change the image reports is handed to the overlay, which keeps the drawn crop window in step
 * with the picture. Callers configure both children through the two getters.
 */
package hik.business.os.HikcentralMobile.person.ucrop.view;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Crop screen widget: the movable picture with the overlay that shows its crop window on top.
 */
public class UCropView extends FrameLayout {
    private final GestureCropImageView cropImageView;
    private final OverlayView overlayView;

    public UCropView(Context context) {
        this(context, null);
    }

    public UCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cropImageView = new GestureCropImageView(context);
        overlayView = new OverlayView(context);
        addView(cropImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Added after the image, so the overlay is drawn on top of it.
        addView(overlayView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Without this link the overlay would keep showing a stale crop window after the image
        // moves or scales.
        cropImageView.setCropBoundsListener(new GestureCropImageView.CropBoundsListener() {
            @Override
            public void onCropBoundsChanged(RectF cropRect) {
                overlayView.setCropRect(cropRect);
            }
        });
    }

    public GestureCropImageView getCropImageView() {
        return cropImageView;
    }

    public OverlayView getOverlayView() {
        return overlayView;
    }
}
