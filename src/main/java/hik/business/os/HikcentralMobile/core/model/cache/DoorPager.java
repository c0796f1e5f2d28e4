package hik.business.os.HikcentralMobile.core.model.cache;

import android.util.Pair;

import hik.common.os.acsbusiness.domain.OSACDoorEntity;
import hik.common.os.acsbusiness.domain.OSACDoorService;
import hik.common.os.acsbusiness.param.OSACDoorListResult;
import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Pages doors of one area 64 at a time, tracking a previous and next page so the loaded list can
 * grow at both ends.
 */
public class DoorPager {
    public DoorPager(OSBAreaEntity area) {
        this.area = area;
    }

    private ArrayList<OSACDoorEntity> requestPage(int page, int pageSize, XCError error) {
        ArrayList<OSACDoorEntity> result = new ArrayList<>();

        OSACDoorListResult requestResult = OSACDoorService.requestDoorList(page, pageSize, this.area, error);
        if (requestResult != null  && error.getErrorCode() == 0) {
            result.addAll(requestResult.getDoorList());
            this.hasMore = (result.size() == pageSize ? true : false);
        }

        return result;
    }

    /**
     * Compares by reference, so an equal but distinct entity from a new request is not detected as
     * already loaded.
     */
    private boolean containsDoor(OSACDoorEntity door) {
        if (door == null) {
            return false;
        }

        for (Pair<OSACDoorEntity, Integer> loadedDoor : this.loadedDoors) {
            if (loadedDoor.first == door) {
                return true;
            }
        }

        return false;
    }

    /**
     * After the first page, previousPage 0 means nothing lies before it and nextPage 2 is the next
     * one to fetch.
     */
    public ArrayList<OSACDoorEntity> loadFirstPage(XCError error) {
        ArrayList<OSACDoorEntity> doors = requestPage(1, 64, error);
        if (error.getErrorCode() == 0) {
            loadedDoors.clear();
            for (OSACDoorEntity door : doors) {
                loadedDoors.add(Pair.create(door, 1));
            }

            this.previousPage = 0;
            this.nextPage = 2;
        }

        return doors;
    }

    public boolean getHasMore() {
        return hasMore;
    }

    public ArrayList<OSACDoorEntity> getLoadedDoors() {
        ArrayList<OSACDoorEntity> doors = new ArrayList<>();
        for (Pair<OSACDoorEntity, Integer> door : loadedDoors) {
            doors.add(door.first);
        }

        return doors;
    }

    public ArrayList<OSACDoorEntity> loadNextPage(XCError error) {
        // Re-reads the last fetched page (nextPage - 1) reversed and appends its doors until one
        // already loaded is met, which stops the loop.
        if (this.reversePending) {
            this.reversePending = false;
            ArrayList<OSACDoorEntity> prependedDoors = requestPage(nextPage - 1, 64, error);

            Collections.reverse(prependedDoors);
            int insertPos = this.loadedDoors.size();
            for (OSACDoorEntity loadedDoor : prependedDoors) {
                if (containsDoor(loadedDoor) == true) {
                    break;
                }

                loadedDoors.add(insertPos, Pair.create(loadedDoor, nextPage - 1));
                insertPos++;
            }
        }

        // The error object is shared with the step above, so a failure there can still be set when
        // this request runs.
        ArrayList<OSACDoorEntity> doors = requestPage(nextPage, 64, error);
        for (OSACDoorEntity door : doors) {
            loadedDoors.add(Pair.create(door, nextPage));
        }
        nextPage = (doors.size() > 0 ? nextPage + 1 : nextPage);

        if (error.getErrorCode() == 0) {
            return doors;
        }

        return new ArrayList<>();
    }

    /**
     * Adds pages before the loaded range at index 0 so list order stays ascending by page.
     */
    public ArrayList<OSACDoorEntity> loadPreviousPage(XCError error) {
        ArrayList<OSACDoorEntity> doors = new ArrayList<>();

        // Re-reads page previousPage + 1 and inserts its doors at the front until the first one
        // already present.
        if (this.prependPending) {
            this.prependPending = false;

            doors = requestPage(previousPage + 1, 64, error);
            int insertPos = 0;
            for (OSACDoorEntity door : doors) {
                if (containsDoor(door) == true) {
                    break;
                }

                loadedDoors.add(insertPos, Pair.create(door, previousPage + 1));
                insertPos++;
            }
        }

        // With previousPage 0 nothing is fetched and an empty list is returned; after a non-empty
        // page previousPage drops by one, e.g. 3 becomes 2.
        if (this.previousPage >= 1) {
            doors = requestPage(previousPage, 64, error);
            int insertPos = 0;
            for (OSACDoorEntity door : doors) {
                loadedDoors.add(insertPos, Pair.create(door, previousPage));
                insertPos++;
            }
            previousPage = (doors.size() > 0 ? previousPage - 1 : previousPage);
        }

        if (error.getErrorCode() == 0) {
            return doors;
        }

        return new ArrayList<>();
    }

    private boolean hasMore = false;
    private int previousPage = 0;
    private int nextPage = 0;
    private boolean prependPending = false;
    private boolean reversePending = false;
    private List<Pair<OSACDoorEntity, Integer>> loadedDoors = new ArrayList<>();

    private OSBAreaEntity area;
}
