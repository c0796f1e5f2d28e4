package hik.business.os.HikcentralMobile.core.business.interaction;

import hik.business.os.HikcentralMobile.core.business.interaction.action.InteractionAction;
import hik.business.os.HikcentralMobile.core.constant.DOOR_OPERATION;
import hik.common.os.acsbusiness.domain.OSACFloorEntity;
import hik.common.os.xcfoundation.XCError;

/**
 * Runs a single floor access operation and reports only the error.
 */
public class DoorOperationTask extends InteractionAction
{
	private DOOR_OPERATION operation;
	private OSACFloorEntity floor;
	private OperationCallback callback;

	public DoorOperationTask(OSACFloorEntity floor, DOOR_OPERATION operation, OperationCallback callback)
	{
		this.floor = floor;
		this.operation = operation;
		this.callback = callback;
	}

	@Override
	public void onActionFinish(XCError error)
	{
		super.onActionFinish(error);
		if (this.callback != null) {
			this.callback.onOperationFinished(error);
		}
	}

	@Override
	public XCError run()
	{
		XCError error = new XCError();
		// An operation outside these four cases sends no request and returns the untouched error.
		switch (this.operation)
		{
		case OPEN:
			this.floor.openFloor(error);
			break;
		case CLOSE:
			this.floor.closeFloor(error);
			break;
		case KEEP_OPEN:
			this.floor.alwaysOpenFloor(error);
			break;
		case KEEP_CLOSED:
			this.floor.alwaysCloseFloor(error);
		}
		return error;
	}

	public static abstract interface OperationCallback
	{
		public abstract void onOperationFinished(XCError error);
	}
}
