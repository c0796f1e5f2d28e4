/*
 * Fills a right-side popup with one face capture that another screen leaves in the shared data
 * store. initData reads the capture and writes its picture, camera name, formatted time and
 * similarity into the layout's views, and initListener only wires the back button.
 */
package hik.business.os.HikcentralMobile.retrieval.videosearch.view;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.common.RightPopupDialog;
import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.model.interfaces.FaceCapture;
import hik.business.os.HikcentralMobile.core.util.DateUtils;

/**
 * Side panel with one captured face (left in SharedDataStore under "element"): its picture,
 * camera, capture time and similarity.
 */
public class VcaResultDetailDialog extends RightPopupDialog {

    /**
     * Takes no arguments, because the capture is read from SharedDataStore in initData; it must be
     * stored under "element" before the views are filled.
     */
    public static VcaResultDetailDialog newInstance() {
        return new VcaResultDetailDialog();
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hcm_dialog_vca_result_detail;
    }

    @Override
    protected void initData() {
        FaceCapture capture = (FaceCapture) SharedDataStore.getInstance().get("element");
        // With no stored capture, every view keeps the content the layout gives it and nothing is
        // set.
        if (capture == null) {
            return;
        }
        // The full picture may still be loading; the thumbnail stands in until then.
        Bitmap picture = capture.getImage(false);
        if (picture == null) {
            picture = capture.getImage(true);
        }
        // If both the full image and the thumbnail are null, the image view is left as laid out.
        if (picture != null) {
            ((ImageView) findViewById(R.id.vca_detail_image)).setImageBitmap(picture);
        }
        // The camera line is skipped when the capture has no camera, so the text view keeps its
        // layout default.
        if (capture.getCamera() != null) {
            ((TextView) findViewById(R.id.vca_detail_camera_text)).setText(capture.getCamera().getName());
        }
        ((TextView) findViewById(R.id.vca_detail_time_text)).setText(DateUtils.formatDateTime(capture.getTimestamp()));
        ((TextView) findViewById(R.id.vca_detail_similarity_text)).setText(capture.getSimilarity() + "%");
    }

    @Override
    protected void initListener() {
        findViewById(R.id.back_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back image only closes the panel; no other control in this layout gets a
                // listener here.
                dismiss();
            }
        });
    }
}
