package hik.business.os.HikcentralMobile.retrieval.common.popup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import hik.business.os.HikcentralMobile.R;

/**
 * Bottom dialog offering gallery, camera or cancel as the image source.
 */
public class ImageSelectDialog extends DialogFragment implements View.OnClickListener {

    private LinearLayout galleryItem;
    private LinearLayout cameraItem;
    private LinearLayout cancelItem;

    private ImageSelectListener listener;

    public interface ImageSelectListener {
        void onPickGallery();

        void onPickCamera();
    }

    public static ImageSelectDialog newInstance() {

        return new ImageSelectDialog();
    }

    private void initViews(View rootView) {
        galleryItem = (LinearLayout) rootView.findViewById(R.id.pick_from_gallery_item);
        cameraItem = (LinearLayout) rootView.findViewById(R.id.pick_by_camera_item);
        cancelItem = (LinearLayout) rootView.findViewById(R.id.pick_cancel_item);
    }

    private void bindListeners() {
        galleryItem.setOnClickListener(this);
        cameraItem.setOnClickListener(this);
        cancelItem.setOnClickListener(this);
    }

    public void setListener(ImageSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.pick_from_gallery_item:
                // Without a listener the choice still closes the dialog but does nothing else.
                if (null != listener) listener.onPickGallery();
                dismiss();
                break;
            case R.id.pick_by_camera_item:
                if (null != listener) listener.onPickCamera();
                dismiss();
                break;
            // Cancel falls through to default, which only breaks, so it just closes the dialog.
            case R.id.pick_cancel_item:
                dismiss();
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the dialog is built, to take effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.os_hchd_style_custom_dialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.os_hcm_dialog_image_select, container, false);
        // Views must be found before listeners are attached to them.
        initViews(rootView);
        bindListeners();
        return rootView;
    }
}
