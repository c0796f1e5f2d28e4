package hik.business.os.HikcentralMobile.core.model.cache;

import android.util.Pair;

import hik.common.os.acsbusiness.domain.OSACElevatorEntity;
import hik.common.os.acsbusiness.domain.OSACElevatorService;
import hik.common.os.acsbusiness.param.OSACElevatorListResult;
import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Same paging scheme as the door pager, for the elevators of one area, 64 per page.
 */
public class ElevatorPager2 {
    public ElevatorPager2(OSBAreaEntity area) {
        this.area = area;
    }

    private ArrayList<OSACElevatorEntity> requestPage(int page, int pageSize, XCError error) {
        ArrayList<OSACElevatorEntity> result = new ArrayList<>();

        OSACElevatorListResult requestResult = OSACElevatorService.requestElevatorList(page, pageSize, this.area, error);
        if (requestResult != null  && error.getErrorCode() == 0) {
            result.addAll(requestResult.getElevatorList());
            this.hasMore = (result.size() == pageSize ? true : false);
        }


        return result;
    }

    /**
     * Identity check only; a re-fetched elevator that is a new object counts as not loaded.
     */
    private boolean containsElevator(OSACElevatorEntity elevator) {
        if (elevator == null) {
            return false;
        }

        for (Pair<OSACElevatorEntity, Integer> loadedElevator : this.loadedElevators) {
            if (loadedElevator.first == elevator) {
                return true;
            }
        }

        return false;
    }

    /**
     * Resets the loaded list and page counters only on success, leaving earlier state untouched on
     * failure.
     */
    public ArrayList<OSACElevatorEntity> loadFirstPage(XCError error) {
        ArrayList<OSACElevatorEntity> elevators = requestPage(1, 64, error);
        if (error.getErrorCode() == 0) {
            loadedElevators.clear();
            for (OSACElevatorEntity elevator : elevators) {
                loadedElevators.add(Pair.create(elevator, 1));
            }

            this.previousPage = 0;
            this.nextPage = 2;
        }

        return elevators;
    }

    public boolean getHasMore() {
        return hasMore;
    }

    public ArrayList<OSACElevatorEntity> getLoadedElevators() {
        ArrayList<OSACElevatorEntity> elevators = new ArrayList<>();
        for (Pair<OSACElevatorEntity, Integer> elevator : loadedElevators) {
            elevators.add(elevator.first);
        }

        return elevators;
    }

    public ArrayList<OSACElevatorEntity> loadNextPage(XCError error) {
        // Fetches page nextPage - 1 again, reverses it and appends elevators to the end, stopping
        // at the first one already in the list.
        if (this.reversePending) {
            this.reversePending = false;
            ArrayList<OSACElevatorEntity> prependedElevators = requestPage(nextPage - 1, 64, error);

            Collections.reverse(prependedElevators);
            int insertPos = this.loadedElevators.size();
            for (OSACElevatorEntity loadedElevator : prependedElevators) {
                if (containsElevator(loadedElevator) == true) {
                    break;
                }

                loadedElevators.add(insertPos, Pair.create(loadedElevator, nextPage - 1));
                insertPos++;
            }
        }

        // Rows are added to the loaded list even when the error is set, but the caller is then
        // handed an empty list.
        ArrayList<OSACElevatorEntity> elevators = requestPage(nextPage, 64, error);
        for (OSACElevatorEntity elevator : elevators) {
            loadedElevators.add(Pair.create(elevator, nextPage));
        }
        nextPage = (elevators.size() > 0 ? nextPage + 1 : nextPage);

        if (error.getErrorCode() == 0) {
            return elevators;
        }

        return new ArrayList<>();
    }

    /**
     * Inserts earlier pages at the front; each page's items are inserted in order starting at
     * index 0, keeping their own order.
     */
    public ArrayList<OSACElevatorEntity> loadPreviousPage(XCError error) {
        ArrayList<OSACElevatorEntity> elevators = new ArrayList<>();

        if (this.prependPending) {
            this.prependPending = false;

            elevators = requestPage(previousPage + 1, 64, error);
            int insertPos = 0;
            for (OSACElevatorEntity elevator : elevators) {
                if (containsElevator(elevator) == true) {
                    break;
                }

                loadedElevators.add(insertPos, Pair.create(elevator, previousPage + 1));
                insertPos++;
            }
        }

        // previousPage only moves down after a non-empty page, so an empty reply leaves it
        // unchanged and the same page is asked for again.
        if (this.previousPage >= 1) {
            elevators = requestPage(previousPage, 64, error);
            int insertPos = 0;
            for (OSACElevatorEntity elevator : elevators) {
                loadedElevators.add(insertPos, Pair.create(elevator, previousPage));
                insertPos++;
            }
            previousPage = (elevators.size() > 0 ? previousPage - 1 : previousPage);
        }

        if (error.getErrorCode() == 0) {
            return elevators;
        }

        return new ArrayList<>();
    }

    private boolean hasMore = false;
    private int previousPage = 0;
    private int nextPage = 0;
    private boolean prependPending = false;
    private boolean reversePending = false;
    private List<Pair<OSACElevatorEntity, Integer>> loadedElevators = new ArrayList<>();

    private OSBAreaEntity area;
}
