package hik.business.os.HikcentralMobile.core.business.interaction;

import hik.business.os.HikcentralMobile.core.business.interaction.action.InteractionAction;
import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.xcfoundation.XCError;

/**
 * Asks the server to fill in info on the given resource object. The callback gets only the error
 * and reads the result from the resource itself.
 */
public class LogicalResourceInfoTask extends InteractionAction
{
	private IOSBLogicalResourceEntity resource;

	private ResourceInfoCallback callback;

	public LogicalResourceInfoTask(IOSBLogicalResourceEntity resource, ResourceInfoCallback callback)
	{
		this.resource = resource;
		this.callback = callback;
	}

	@Override
	public void onActionFinish(XCError error)
	{
		if (this.callback != null) {
			this.callback.onInfoFinished(error);
		}
	}

	@Override
	public XCError run()
	{
		XCError error = new XCError();
		this.resource.requestLogicalResourceInfo(error);
		return error;
	}

	public static abstract interface ResourceInfoCallback
	{
		public abstract void onInfoFinished(XCError error);
	}
}
