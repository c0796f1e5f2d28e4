/*
 * Shows the face-selection dialog at full width without a title. Its only state is fromType, set
 * by the opener, and the presenter built when the dialog's data is set up. The presenter is given
 * the root view and fromType before it loads, so the result it reports carries the screen that
 * asked.
 */
package hik.business.os.HikcentralMobile.retrieval.common.popup;

import android.os.Bundle;
import android.view.ViewGroup;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseDialogFragment;
import hik.business.os.HikcentralMobile.retrieval.common.constant.ImageProcessContract;
import hik.business.os.HikcentralMobile.retrieval.common.presenter.ImageProcessPresenter;

/**
 * Full-screen dialog that shows the image left in SharedDataStore with a frame over each detected
 * face; ImageProcessPresenter reports the face the user taps.
 */
public class ImageProcessDialog extends BaseDialogFragment {

    private ImageProcessPresenter presenter;
    private ImageProcessContract.IMAGE_PROCESS_FROM_TYPE fromType;

    public static ImageProcessDialog newInstance() {
        return new ImageProcessDialog();
    }

    /**
     * Must be called before the dialog sets up its data; otherwise the presenter is given null.
     */
    public void setFromType(ImageProcessContract.IMAGE_PROCESS_FROM_TYPE fromType) {
        this.fromType = fromType;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Drops the title bar and applies the custom dialog style.
        setStyle(STYLE_NO_TITLE, R.style.os_hchd_style_custom_dialog);
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hcm_dialog_image_process;
    }

    @Override
    protected int getLayoutWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected void initData() {
        presenter = new ImageProcessPresenter(this, getRootView());
        // Set before loadData, so the load already knows which screen to report to.
        presenter.setFromType(fromType);
        presenter.loadData();
    }
}
