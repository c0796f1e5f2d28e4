package hik.business.os.HikcentralMobile.core.business.interaction;

import hik.business.os.HikcentralMobile.core.business.interaction.action.InteractionAction;
import hik.business.os.HikcentralMobile.core.constant.LOGICAL_RESOURCE_TYPE;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.model.cache.AreaLogicalResourcePager;
import hik.business.os.HikcentralMobile.core.model.cache.CameraPager;
import hik.business.os.HikcentralMobile.core.model.cache.CarCheckUnitPager;
import hik.business.os.HikcentralMobile.core.model.cache.DoorPager;
import hik.business.os.HikcentralMobile.core.model.cache.ElevatorPager2;
import hik.business.os.HikcentralMobile.core.model.cache.RadarPager2;
import hik.business.os.HikcentralMobile.core.model.cache.ThirdPartyPager2;
import hik.common.os.xcfoundation.XCError;

/**
 * Runs one page load on exactly one resource pager; the constructor used fixes which pager field
 * is set and which resource type run() dispatches on. All other pager fields stay null.
 */
public class ResourceInteraction extends InteractionAction {
	private CameraPager cameraResource;
	private CarCheckUnitPager uvssResource;
	private DoorPager doorResource;
	private ElevatorPager2 elevatorResource;
	private AreaLogicalResourcePager allResource;
	private RadarPager2 radarResource;
	private ThirdPartyPager2 thirdPartyResource;
	private PAGE_SERIAL pageSerial;

	private LOGICAL_RESOURCE_TYPE resourceType;
	private ResultCallback callback;

	public interface ResultCallback{
		void onResult(XCError error);
	}

	/**
	 * Each constructor sets resourceType together with the matching pager, so run() always reaches
	 * the pager that was supplied.
	 */
	public ResourceInteraction(ThirdPartyPager2 pager, PAGE_SERIAL pageSerial, ResultCallback callback){
		resourceType = LOGICAL_RESOURCE_TYPE.THIRD_PARTY;
		thirdPartyResource = pager;
		this.pageSerial = pageSerial;
		this.callback = callback;
	}

	public ResourceInteraction(CameraPager pager, PAGE_SERIAL pageSerial, ResultCallback callback){
		resourceType = LOGICAL_RESOURCE_TYPE.CAMERA;
		cameraResource = pager;
		this.pageSerial = pageSerial;
		this.callback = callback;
	}

	public ResourceInteraction(CarCheckUnitPager pager, PAGE_SERIAL pageSerial, ResultCallback callback){
		resourceType = LOGICAL_RESOURCE_TYPE.UVSS;
		uvssResource = pager;
		this.pageSerial = pageSerial;
		this.callback = callback;
	}

	public ResourceInteraction(DoorPager pager, PAGE_SERIAL pageSerial, ResultCallback callback){
		resourceType = LOGICAL_RESOURCE_TYPE.DOOR;
		doorResource = pager;
		this.pageSerial = pageSerial;
		this.callback = callback;
	}

	public ResourceInteraction(ElevatorPager2 pager, PAGE_SERIAL pageSerial, ResultCallback callback){
		resourceType = LOGICAL_RESOURCE_TYPE.ELEVATOR;
		elevatorResource = pager;
		this.pageSerial = pageSerial;
		this.callback = callback;
	}

	/**
	 * ALL pairs with the area pager, whose methods are refresh, loadPrevious and loadNext rather
	 * than the loadXxxPage names.
	 */
	public ResourceInteraction(AreaLogicalResourcePager pager, PAGE_SERIAL pageSerial, ResultCallback callback){
		resourceType = LOGICAL_RESOURCE_TYPE.ALL;
		allResource = pager;
		this.pageSerial = pageSerial;
		this.callback = callback;
	}

	public ResourceInteraction(RadarPager2 pager, PAGE_SERIAL pageSerial, ResultCallback callback){
		resourceType = LOGICAL_RESOURCE_TYPE.RADAR;
		radarResource = pager;
		this.pageSerial = pageSerial;
		this.callback = callback;
	}

	@Override
	public XCError run() {
		XCError error = new XCError();
		switch (resourceType){
			case ALL:
				dispatchAll(error);
				break;
			case CAMERA:
				dispatchCamera(error);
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
			case UVSS:
				dispatchUvss(error);
				break;
            case THIRD_PARTY:
                dispatchThirdParty(error);
                break;
			// A resource type without a branch loads nothing and returns a fresh, untouched
			// XCError.
			default:
				break;
		}

		return error;
	}

	@Override
	public void onActionFinish(XCError error) {
		super.onActionFinish(error);
		if(callback != null){
			callback.onResult(error);
		}
	}

	/**
	 * PAGE_FIRST maps to refresh here, so the first page reloads from the start instead of
	 * continuing.
	 */
	private void dispatchAll(XCError error){
		switch (pageSerial){
			case PAGE_FIRST:
				allResource.refresh(error);
				break;
			case PAGE_PREVIOUS:
				allResource.loadPrevious(error);
				break;
			case PAGE_NEXT:
				allResource.loadNext(error);
				break;
			// Any other page serial is ignored and leaves the error unchanged.
			default:
				break;
		}
	}

	private void dispatchCamera(XCError error){
		switch (pageSerial){
			case PAGE_FIRST:
				cameraResource.loadFirstPage(error);
				break;
			case PAGE_PREVIOUS:
				cameraResource.loadPreviousPage(error);
				break;
			case PAGE_NEXT:
				cameraResource.loadNextPage(error);
				break;
			default:
				break;
		}
	}

	private void dispatchDoor(XCError error){
		switch (pageSerial){
			case PAGE_FIRST:
				doorResource.loadFirstPage(error);
				break;
			case PAGE_PREVIOUS:
				doorResource.loadPreviousPage(error);
				break;
			case PAGE_NEXT:
				doorResource.loadNextPage(error);
				break;
			default:
				break;
		}
	}

	private void dispatchElevator(XCError error){
		switch (pageSerial){
			case PAGE_FIRST:
				elevatorResource.loadFirstPage(error);
				break;
			case PAGE_PREVIOUS:
				elevatorResource.loadPreviousPage(error);
				break;
			case PAGE_NEXT:
				elevatorResource.loadNextPage(error);
				break;
			default:
				break;
		}
	}

	private void dispatchRadar(XCError error){
		switch (pageSerial){
			case PAGE_FIRST:
				radarResource.loadFirstPage(error);
				break;
			case PAGE_PREVIOUS:
				radarResource.loadPreviousPage(error);
				break;
			case PAGE_NEXT:
				radarResource.loadNextPage(error);
				break;
			default:
				break;
		}
	}

	private void dispatchUvss(XCError error){
		switch (pageSerial){
			case PAGE_FIRST:
				uvssResource.loadFirstPage(error);
				break;
			case PAGE_PREVIOUS:
				uvssResource.loadPreviousPage(error);
				break;
			case PAGE_NEXT:
				uvssResource.loadNextPage(error);
				break;
			default:
				break;
		}
	}

	/**
	 * Unlike the other dispatchers this switch has no default, but it behaves the same: a page
	 * serial that is not listed does nothing.
	 */
	private void dispatchThirdParty(XCError error){
		switch (pageSerial){
			case PAGE_FIRST:
				thirdPartyResource.refresh(error);
				break;
			case PAGE_PREVIOUS:
				thirdPartyResource.loadPrevious(error);
				break;
			case PAGE_NEXT:
				thirdPartyResource.loadNext(error);
				break;
		}
	}
}
