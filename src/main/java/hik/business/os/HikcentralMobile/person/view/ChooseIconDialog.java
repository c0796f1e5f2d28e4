package hik.business.os.HikcentralMobile.person.view;

import android.content.Context;
import android.view.View;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.flurry.FlurryAnalysisEnum;
import hik.business.os.HikcentralMobile.core.flurry.FlurryLogger;
import hik.business.os.HikcentralMobile.person.contract.ConfirmCallback;
import hik.business.os.HikcentralMobile.widget.BaseBottomDialog2;

/**
 * Bottom sheet offering take photo, choose from album or cancel.
 */
public class ChooseIconDialog extends BaseBottomDialog2 implements View.OnClickListener {

	private ConfirmCallback listener;
	private View takePhotoView;
	private View albumView;
	private View cancelView;

	public ChooseIconDialog(Context context) {

		super(context);
		initViews();
	}


	private void initViews() {
		takePhotoView = findViewById(R.id.tv_takephoto);
		albumView = findViewById(R.id.tv_album);
		cancelView = findViewById(R.id.btn_cancel);

		cancelView.setOnClickListener(this);
		albumView.setOnClickListener(this);
		takePhotoView.setOnClickListener(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.os_hcm_choose_icon_dialog;
	}

	public void setListener(ConfirmCallback callback) {
		listener = callback;
	}

	@Override
	public void onClick(View v) {
		if(v == cancelView) {
			// Cancel only dismisses the dialog and calls no listener.
			dismiss();
		} else if(v == takePhotoView && listener != null) {
			FlurryLogger.logEvent(FlurryAnalysisEnum.ME_ADDPERSON_TAKEAPICTURE);
			listener.onTakePhoto();
		} else if (v == albumView && listener != null) {
			FlurryLogger.logEvent(FlurryAnalysisEnum.ME_ADDPERSON_SELECTFROMALBUM);
			listener.onChooseFromAlbum();
		}
	}
}
