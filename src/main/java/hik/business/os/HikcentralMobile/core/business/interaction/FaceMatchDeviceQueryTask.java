package hik.business.os.HikcentralMobile.core.business.interaction;

import hik.business.os.HikcentralMobile.core.business.interaction.action.InteractionAction;
import hik.common.os.hcmvideobusiness.domian.OSVFaceMatchDeviceEntity;
import hik.common.os.hcmvideobusiness.domian.OSVFaceMatchDeviceService;
import hik.common.os.hcmvideobusiness.domian.OSVFacialMatchGroup;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Loads every face match device grouped by facial match group, then hands the map to the callback
 * once the action finishes.
 */
public class FaceMatchDeviceQueryTask extends InteractionAction
{
	private FaceMatchDevicesCallback callback;

	private HashMap<OSVFacialMatchGroup, ArrayList<OSVFaceMatchDeviceEntity>> devicesByGroup;

	public FaceMatchDeviceQueryTask(FaceMatchDevicesCallback callback)
	{
		this.callback = callback;
	}

	@Override
	public void onActionFinish(XCError error)
	{
		super.onActionFinish(error);
		if (callback != null) {
			callback.onDevicesLoaded(error, devicesByGroup);
		}
	}

	@Override
	public XCError run()
	{
		XCError error = new XCError(0, "");
		// The map is whatever the service returns, so the callback may receive null when nothing
		// came back; failures are reported through the error filled in here.
		this.devicesByGroup = OSVFaceMatchDeviceService.requestAllFaceMatchDevices(3, error);
		return error;
	}

	public static abstract interface FaceMatchDevicesCallback
	{
		public abstract void onDevicesLoaded(XCError error, HashMap<OSVFacialMatchGroup, ArrayList<OSVFaceMatchDeviceEntity>> devicesByGroup);
	}
}
