package hik.business.os.HikcentralMobile.core.business.interaction;

import hik.business.os.HikcentralMobile.core.business.interaction.action.InteractionAction;
import hik.common.os.hcmvideobusiness.domian.OSVFaceMatchDeviceEntity;
import hik.common.os.hcmvideobusiness.domian.OSVFaceMatchDeviceService;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;

/**
 * Loads face match devices as one flat list instead of a map grouped by facial match group.
 */
public class FaceMatchDeviceListTask extends InteractionAction
{
	private FaceMatchDeviceListCallback callback;

	private ArrayList<OSVFaceMatchDeviceEntity> devices;


	public FaceMatchDeviceListTask(FaceMatchDeviceListCallback callback)
	{
		this.callback = callback;
	}


	@Override
	public void onActionFinish(XCError error)
	{
		super.onActionFinish(error);
		if (this.callback != null) {
			this.callback.onDevicesLoaded(error, this.devices);
		}
	}


	@Override
	public XCError run()
	{
		XCError error = new XCError(0, "");
		// The list is passed to the callback as returned, so it may be null; check the error
		// before using it.
		this.devices = OSVFaceMatchDeviceService.requestAllFaceMatchDevicesByP4(3, error);
		return error;
	}

	public static abstract interface FaceMatchDeviceListCallback
	{
		public abstract void onDevicesLoaded(XCError error, ArrayList<OSVFaceMatchDeviceEntity> devices);
	}
}
