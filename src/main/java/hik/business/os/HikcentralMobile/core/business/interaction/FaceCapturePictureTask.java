package hik.business.os.HikcentralMobile.core.business.interaction;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import hik.business.os.HikcentralMobile.core.business.interaction.action.InteractionAction;
import hik.business.os.HikcentralMobile.core.model.interfaces.SnapInfo;
import hik.common.os.personanalysisbusiness.domian.OSPFaceFrequencyRecordDetailEntity;
import hik.common.os.xcfoundation.XCError;

/**
 * Fetches a capture picture for a snap and decodes it into a bitmap.
 */
public class FaceCapturePictureTask extends InteractionAction
{
	private PictureCallback callback;
	private Bitmap          picture;
	private SnapInfo        snapInfo;

	public FaceCapturePictureTask(SnapInfo snapInfo, PictureCallback callback)
	{
		this.callback = callback;
		this.snapInfo = snapInfo;
	}

	@Override
	public void onActionFinish(XCError error)
	{
		// The base onActionFinish is not called here, unlike the device and page tasks.
		if (callback != null)
		{
			callback.onPictureLoaded(error, picture);
		}
	}

	@Override
	public XCError run()
	{
		XCError error = new XCError();
		// The snap must really be a face frequency record detail, or this cast throws
		// ClassCastException.
		byte[] picData = ((OSPFaceFrequencyRecordDetailEntity)snapInfo).requestCapturePicture(error, false);
		// Empty or null data leaves the picture null, and the callback gets null alongside the
		// error.
		if ((picData != null) && (picData.length > 0)) {
			picture = BitmapFactory.decodeByteArray(picData, 0, picData.length);
		}
		return error;
	}

	public static abstract interface PictureCallback
	{
		public abstract void onPictureLoaded(XCError error, Bitmap backgroundPicture);
	}
}
