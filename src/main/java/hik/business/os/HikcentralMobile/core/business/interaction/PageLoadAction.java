package hik.business.os.HikcentralMobile.core.business.interaction;

import hik.business.os.HikcentralMobile.core.business.interaction.action.InteractionAction;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.model.cache.CameraPager3;
import hik.business.os.HikcentralMobile.core.model.cache.CarCheckUnitPager2;
import hik.business.os.HikcentralMobile.core.model.cache.DoorPager2;
import hik.business.os.HikcentralMobile.core.model.cache.ElevatorPager;
import hik.business.os.HikcentralMobile.core.model.cache.RadarPager;
import hik.business.os.HikcentralMobile.core.model.cache.ThirdPartyPager;
import hik.common.os.xcfoundation.XCError;

/**
 * One action type for paging several kinds of device lists; exactly one pager field is set, and
 * which one is chosen by the constructor.
 */
public class PageLoadAction extends InteractionAction {

    private CameraPager3 cameraPager;
    private DoorPager2 doorPager;
    private ElevatorPager elevatorPager;
    private RadarPager radarPager;
    private ThirdPartyPager thirdPartyPager;
    private CarCheckUnitPager2 carCheckUnitPager;
    private PAGE_SERIAL pageSerial;
    private PageActionListener listener;
    // which pager run() drives, chosen by the constructor
    private int pageType;

    public PageLoadAction(DoorPager2 doorPager, PAGE_SERIAL pageSerial, PageActionListener listener) {
        // Type 1 means the door pager.
        pageType = 1;
        this.doorPager = doorPager;
        this.pageSerial = pageSerial;
        this.listener = listener;
    }

    public PageLoadAction(CameraPager3 cameraPager, PAGE_SERIAL pageSerial,
                          PageActionListener listener) {
        // Type 0 means the camera pager.
        pageType = 0;
        this.cameraPager = cameraPager;
        this.pageSerial = pageSerial;
        this.listener = listener;
    }

    public PageLoadAction(CarCheckUnitPager2 carCheckUnitPager, PAGE_SERIAL pageSerial,
                          PageActionListener listener) {
        // Type 2 means the car check unit pager.
        pageType = 2;
        this.carCheckUnitPager = carCheckUnitPager;
        this.pageSerial = pageSerial;
        this.listener = listener;
    }

    /**
     * @param elevatorPager {@link ElevatorPager}
     * @param pageSerial    {@link PAGE_SERIAL}
     * @param listener      action result listener
     */
    public PageLoadAction(ElevatorPager elevatorPager, PAGE_SERIAL pageSerial,
                          PageActionListener listener) {
        // Type 4 means the elevator pager; 3 is not used by any constructor.
        pageType = 4;
        this.elevatorPager = elevatorPager;
        this.pageSerial = pageSerial;
        this.listener = listener;
    }

    public PageLoadAction(RadarPager radarPager, PAGE_SERIAL pageSerial,
                          PageActionListener listener) {
        // Type 5 means the radar pager.
        pageType = 5;
        this.radarPager = radarPager;
        this.pageSerial = pageSerial;
        this.listener = listener;
    }

    public PageLoadAction(ThirdPartyPager thirdPartyPager, PAGE_SERIAL pageSerial,
                          PageActionListener listener) {
        // Type 6 means the third party pager.
        pageType = 6;
        this.thirdPartyPager = thirdPartyPager;
        this.pageSerial = pageSerial;
        this.listener = listener;
    }

    public interface PageActionListener {
        void onPageActionResult(XCError error);
    }

    @Override
    public XCError run() {

        XCError error = new XCError();

        // Each case must match the pageType its constructor set, because only that pager field is
        // non-null and any other dispatch would throw.
        switch (pageType) {
            case 0:
                dispatchCamera(error);
                break;

            case 1:
                dispatchDoor(error);
                break;
            case 2:
                dispatchCarCheckUnit(error);
                break;

            case 4:
                dispatchElevator(error);
                break;

            case 5:
                dispatchRadar(error);
                break;

            case 6:
                dispatchThirdParty(error);
                break;

            default:
                break;
        }
        return error;
    }

    private void dispatchCamera(XCError error) {
        // A PAGE_FIRST request reloads from the start, PAGE_PREVIOUS loads the previous page and
        // PAGE_NEXT loads the next one; any other value does nothing and returns a clean error.
        switch (pageSerial) {
            case PAGE_FIRST:
                cameraPager.refresh(error);
                break;
            case PAGE_PREVIOUS:
                cameraPager.loadPrevious(error);
                break;
            case PAGE_NEXT:
                cameraPager.loadMore(error);
                break;
            default:
                break;
        }
    }

    private void dispatchDoor(XCError error) {
        switch (pageSerial) {
            case PAGE_FIRST:
                doorPager.refresh(error);
                break;
            case PAGE_PREVIOUS:
                doorPager.loadPrevious(error);
                break;
            case PAGE_NEXT:
                doorPager.loadMore(error);
                break;
            default:
                break;
        }
    }

    private void dispatchElevator(XCError error) {
        // The elevator pager names its next-page call loadNext rather than loadMore.
        switch (pageSerial) {
            case PAGE_FIRST:
                elevatorPager.refresh(error);
                break;
            case PAGE_PREVIOUS:
                elevatorPager.loadPrevious(error);
                break;
            case PAGE_NEXT:
                elevatorPager.loadNext(error);
                break;
            default:
                break;
        }
    }

    private void dispatchRadar(XCError error) {
        // The radar pager also uses loadNext for PAGE_NEXT.
        switch (pageSerial) {
            case PAGE_FIRST:
                radarPager.refresh(error);
                break;
            case PAGE_PREVIOUS:
                radarPager.loadPrevious(error);
                break;
            case PAGE_NEXT:
                radarPager.loadNext(error);
                break;
            default:
                break;
        }
    }

    private void dispatchCarCheckUnit(XCError error) {
        switch (pageSerial) {
            case PAGE_FIRST:
                carCheckUnitPager.refresh(error);
                break;
            case PAGE_PREVIOUS:
                carCheckUnitPager.loadPrevious(error);
                break;
            case PAGE_NEXT:
                carCheckUnitPager.loadMore(error);
                break;
            default:
                break;
        }
    }

    private void dispatchThirdParty(XCError error) {
        // The third party pager uses loadNext for PAGE_NEXT as well.
        switch (pageSerial) {
            case PAGE_FIRST:
                thirdPartyPager.refresh(error);
                break;
            case PAGE_PREVIOUS:
                thirdPartyPager.loadPrevious(error);
                break;
            case PAGE_NEXT:
                thirdPartyPager.loadNext(error);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActionFinish(XCError error) {
        super.onActionFinish(error);
        if (null != listener) {
            listener.onPageActionResult(error);
        }
    }

}
