package hik.common.os.acsintegratemoudle.me.addperson.view;

import android.content.Context;
import android.view.View;

import hik.business.os.HikcentralMobile.core.flurry.FlurryAnalysisEnum;
import hik.business.os.HikcentralMobile.core.flurry.FlurryLogger;
import hik.common.os.acsintegratemoudle.R;
import hik.common.os.acsintegratemoudle.me.addperson.contract.PhotoSourceCallback;
import hik.business.os.HikcentralMobile.widget.BaseBottomDialog2;

/**
 * 选择或者拍摄头像弹窗
 *
 */
public class ChooseIconDialog extends BaseBottomDialog2 implements View.OnClickListener {
    /**
     * Bottom dialog offering a photo from the camera or from the album, with a cancel button.
     */
    private View takePhotoButton;
    private View albumButton;
    private View cancelButton;

    private PhotoSourceCallback listener;

    public ChooseIconDialog(Context context) {
        super(context);
        // The views are looked up after the base constructor, which is expected to have loaded the
        // content layout.
        initViews();
    }

    private void initViews() {
        takePhotoButton = findViewById(R.id.tv_takephoto);
        albumButton = findViewById(R.id.tv_album);
        cancelButton = findViewById(R.id.btn_cancel);

        cancelButton.setOnClickListener(this);
        albumButton.setOnClickListener(this);
        takePhotoButton.setOnClickListener(this);
    }

    public void setListener(PhotoSourceCallback listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.os_hcm_acs_choose_icon_dialog;
    }

    @Override
    public void onClick(View view) {
        // Only cancel dismisses the dialog here; for the camera and album choices the listener
        // decides whether to close it.
        if (view == cancelButton) {
            dismiss();
        } else if (view == takePhotoButton && listener != null) {
            FlurryLogger.logEvent(FlurryAnalysisEnum.ME_ADDPERSON_TAKEAPICTURE);
            listener.openCamera();
        } else if (view == albumButton && listener != null) {
            FlurryLogger.logEvent(FlurryAnalysisEnum.ME_ADDPERSON_SELECTFROMALBUM);
            listener.openGallery();
        }
    }
}
