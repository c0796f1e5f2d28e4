package hik.business.os.HikcentralMobile.core.business.interaction;

import hik.business.os.HikcentralMobile.core.business.interaction.action.InteractionAction;
import hik.business.os.HikcentralMobile.core.constant.LOGICAL_RESOURCE_TYPE;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.model.cache.FavoriteCameraPager;
import hik.business.os.HikcentralMobile.core.model.cache.FavoriteCarCheckUnitPager;
import hik.business.os.HikcentralMobile.core.model.cache.FavoriteDoorPager;
import hik.business.os.HikcentralMobile.core.model.cache.FavoriteElevatorPager;
import hik.business.os.HikcentralMobile.core.model.cache.FavoriteLogicalResourcePager;
import hik.business.os.HikcentralMobile.core.model.cache.FavoriteRadarPager;
import hik.common.os.xcfoundation.XCError;

/**
 * Runs one page step on whichever pager was passed in. Each constructor sets the resource type,
 * and only that type's pager field is non-null.
 */
public class LogicalResourcePageTask extends InteractionAction
{
	private PageResultCallback          callback;
	private FavoriteCameraPager         cameraModel;
	private FavoriteCarCheckUnitPager uvssModel;
	private FavoriteDoorPager           doorModel;
	private FavoriteElevatorPager       elevatorModel;
	private FavoriteRadarPager          radarModel;
	private FavoriteLogicalResourcePager allModel;
	private PAGE_SERIAL                 pageSerial;
	/**
	 * Defaults to CAMERA so the camera constructor need not set it; every other constructor
	 * overwrites it.
	 */
	private LOGICAL_RESOURCE_TYPE       resourceType      = LOGICAL_RESOURCE_TYPE.CAMERA;

	public LogicalResourcePageTask(FavoriteCameraPager cameraModel, PAGE_SERIAL pageSerial, PageResultCallback callback)
	{
		this.cameraModel = cameraModel;
		this.pageSerial = pageSerial;
		this.callback = callback;
	}

	public LogicalResourcePageTask(FavoriteCarCheckUnitPager uvssModel, PAGE_SERIAL pageSerial, PageResultCallback callback)
	{
		this.resourceType = LOGICAL_RESOURCE_TYPE.UVSS;
		this.uvssModel = uvssModel;
		this.pageSerial = pageSerial;
		this.callback = callback;
	}

	public LogicalResourcePageTask(FavoriteDoorPager doorModel, PAGE_SERIAL pageSerial, PageResultCallback callback)
	{
		this.resourceType = LOGICAL_RESOURCE_TYPE.DOOR;
		this.doorModel = doorModel;
		this.pageSerial = pageSerial;
		this.callback = callback;
	}

	public LogicalResourcePageTask(FavoriteElevatorPager elevatorModel, PAGE_SERIAL pageSerial, PageResultCallback callback)
	{
		this.resourceType = LOGICAL_RESOURCE_TYPE.ELEVATOR;
		this.elevatorModel = elevatorModel;
		this.pageSerial = pageSerial;
		this.callback = callback;
	}

	public LogicalResourcePageTask(FavoriteRadarPager radarModel, PAGE_SERIAL pageSerial, PageResultCallback callback)
	{
		this.resourceType = LOGICAL_RESOURCE_TYPE.RADAR;
		this.radarModel = radarModel;
		this.pageSerial = pageSerial;
		this.callback = callback;
	}

	public LogicalResourcePageTask(FavoriteLogicalResourcePager allModel, PAGE_SERIAL pageSerial, PageResultCallback callback)
	{
		this.resourceType = LOGICAL_RESOURCE_TYPE.ALL;
		this.allModel = allModel;
		this.pageSerial = pageSerial;
		this.callback = callback;
	}

	/**
	 * Camera and UVSS pagers use loadFirstPage/loadPreviousPage/loadNextPage, while the others use
	 * refresh/loadPrevious/loadNext. PAGE_FIRST maps to a refresh on the latter.
	 */
	private void dispatchAll(XCError error)
	{
		// A page serial outside these three cases does nothing, and the error stays as created.
		switch (this.pageSerial)
		{
		case PAGE_FIRST:
			this.allModel.refresh(error);
			break;
		case PAGE_PREVIOUS:
			this.allModel.loadPrevious(error);
			break;
		case PAGE_NEXT:
			this.allModel.loadNext(error);
		}
	}

	private void dispatchCamera(XCError error)
	{
		switch (this.pageSerial)
		{
		case PAGE_FIRST:
			this.cameraModel.loadFirstPage(error);
			break;
		case PAGE_PREVIOUS:
			this.cameraModel.loadPreviousPage(error);
			break;
		case PAGE_NEXT:
			this.cameraModel.loadNextPage(error);
		}
	}

	private void dispatchDoor(XCError error)
	{
		switch (this.pageSerial)
		{
		case PAGE_FIRST:
			this.doorModel.refresh(error);
			break;
		case PAGE_PREVIOUS:
			this.doorModel.loadPrevious(error);
			break;
		case PAGE_NEXT:
			this.doorModel.loadNext(error);
		}
	}

	private void dispatchElevator(XCError error)
	{
		switch (this.pageSerial)
		{
		case PAGE_FIRST:
			this.elevatorModel.refresh(error);
			break;
		case PAGE_PREVIOUS:
			this.elevatorModel.loadPrevious(error);
			break;
		case PAGE_NEXT:
			this.elevatorModel.loadNext(error);
		}
	}

	private void dispatchRadar(XCError error)
	{
		switch (this.pageSerial)
		{
		case PAGE_FIRST:
			this.radarModel.refresh(error);
			break;
		case PAGE_PREVIOUS:
			this.radarModel.loadPrevious(error);
			break;
		case PAGE_NEXT:
			this.radarModel.loadNext(error);
		}
	}

	private void dispatchUvss(XCError error)
	{
		switch (this.pageSerial)
		{
		case PAGE_FIRST:
			this.uvssModel.loadFirstPage(error);
			break;
		case PAGE_PREVIOUS:
			this.uvssModel.loadPreviousPage(error);
			break;
		case PAGE_NEXT:
			this.uvssModel.loadNextPage(error);
		}
	}

	@Override
	public void onActionFinish(XCError error)
	{
		super.onActionFinish(error);
		if (this.callback != null)
		{
			this.callback.onPageFinished(error);
		}
	}

	@Override
	public XCError run()
	{
		XCError error = new XCError();
		// The type selects the dispatcher, and the dispatcher reads the pager field of that same
		// type. Setting a type without its pager would throw a NullPointerException here.
		switch (this.resourceType)
		{
		case CAMERA:
			dispatchCamera(error);
			break;
		case UVSS:
			dispatchUvss(error);
			break;
		case DOOR:
			dispatchDoor(error);
			break;
		case ELEVATOR:
			dispatchElevator(error);
			break;
		case RADAR:
			dispatchRadar(error);
			break;
		case ALL:
			dispatchAll(error);
		}
		return error;
	}

	public static abstract interface PageResultCallback
	{
		/**
		 * Receives only the error. The loaded page stays inside the pager that was passed in.
		 */
		public abstract void onPageFinished(XCError error);
	}
}
