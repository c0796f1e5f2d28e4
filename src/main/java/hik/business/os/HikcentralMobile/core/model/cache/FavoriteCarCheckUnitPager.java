package hik.business.os.HikcentralMobile.core.model.cache;

import android.util.Pair;

import hik.common.os.hcmvehiclebusiness.domain.OSUCarCheckUnitEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUCarCheckUnitService;
import hik.common.os.hcmvehiclebusiness.params.OSUCarCheckUnitListResult;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Pages the favorite car check units, 64 per page, growing the loaded list at both ends.
 */
public class FavoriteCarCheckUnitPager {
    public FavoriteCarCheckUnitPager() {
    }

    private ArrayList<OSUCarCheckUnitEntity> requestPage(int page, int pageSize, XCError error) {
        ArrayList<OSUCarCheckUnitEntity> result = new ArrayList<>();

        OSUCarCheckUnitListResult requestResult = OSUCarCheckUnitService.requestFavoriteCarCheckUnitList(page, pageSize, error);
        if (requestResult != null && error.getErrorCode() == 0) {
            result.addAll(requestResult.getCarCheckUnitEntities());
            // hasMore is true only for a full page; a page of exactly 64 as the last one still
            // reports more.
            this.hasMore = (result.size() == pageSize) ? true : false;
        }

        return result;
    }

    private boolean containsUnit(OSUCarCheckUnitEntity unit) {
        if (unit == null) {
            return false;
        }

        for (Pair<OSUCarCheckUnitEntity, Integer> loadedUnit : this.loadedCarCheckUnits) {
            if (loadedUnit.first == unit) {
                return true;
            }
        }

        return false;
    }

    public ArrayList<OSUCarCheckUnitEntity> loadFirstPage(XCError error) {
        ArrayList<OSUCarCheckUnitEntity> units = requestPage(1, 64, error);
        if (error.getErrorCode() == 0) {
            loadedCarCheckUnits.clear();
            for (OSUCarCheckUnitEntity unit : units) {
                loadedCarCheckUnits.add(Pair.create(unit, 1));
            }

            this.previousPage = 0;
            this.nextPage = 2;
        }

        return units;
    }

    public boolean getHasMore() {
        return hasMore;
    }

    public ArrayList<OSUCarCheckUnitEntity> getLoadedCarCheckUnits() {
        ArrayList<OSUCarCheckUnitEntity> units = new ArrayList<>();
        for (Pair<OSUCarCheckUnitEntity, Integer> unit : loadedCarCheckUnits) {
            units.add(unit.first);
        }

        return units;
    }

    public ArrayList<OSUCarCheckUnitEntity> loadNextPage(XCError error) {
        if (this.reversePending) {
            this.reversePending = false;
            ArrayList<OSUCarCheckUnitEntity> prependedUnits = requestPage(nextPage - 1, 64, error);
            // A failure on the replayed page returns at once, without requesting page nextPage.
            if (error.getErrorCode() != 0) {
                return prependedUnits;
            }

            Collections.reverse(prependedUnits);
            int insertPos = this.loadedCarCheckUnits.size();
            for (OSUCarCheckUnitEntity loadedUnit : prependedUnits) {
                if (containsUnit(loadedUnit) == true) {
                    break;
                }

                loadedCarCheckUnits.add(insertPos, Pair.create(loadedUnit, nextPage - 1));
                insertPos++;
            }
        }

        ArrayList<OSUCarCheckUnitEntity> units = requestPage(nextPage, 64, error);
        for (OSUCarCheckUnitEntity unit : units) {
            loadedCarCheckUnits.add(Pair.create(unit, nextPage));
        }
        nextPage = (units.size() > 0 ? nextPage + 1 : nextPage);

        if (error.getErrorCode() == 0) {
            return units;
        }

        return new ArrayList<>();
    }

    public ArrayList<OSUCarCheckUnitEntity> loadPreviousPage(XCError error) {
        ArrayList<OSUCarCheckUnitEntity> units = new ArrayList<>();

        if (this.prependPending) {
            this.prependPending = false;

            units = requestPage(previousPage + 1, 64, error);
            // A failure on the re-read page returns at once, skipping the earlier page and leaving
            // previousPage unchanged.
            if (error.getErrorCode() != 0) {
                return units;
            }

            int insertPos = 0;
            for (OSUCarCheckUnitEntity unit : units) {
                if (containsUnit(unit) == true) {
                    break;
                }

                loadedCarCheckUnits.add(insertPos, Pair.create(unit, previousPage + 1));
                insertPos++;
            }
        }

        // previousPage drops by one only after a non-empty page, e.g. 2 becomes 1, then 0 where it
        // stops.
        if (this.previousPage >= 1) {
            units = requestPage(previousPage, 64, error);
            int insertPos = 0;
            for (OSUCarCheckUnitEntity unit : units) {
                loadedCarCheckUnits.add(insertPos, Pair.create(unit, previousPage));
                insertPos++;
            }
            previousPage = (units.size() > 0 ? previousPage - 1 : previousPage);
        }

        if (error.getErrorCode() == 0) {
            return units;
        }

        return new ArrayList<>();
    }

    private boolean hasMore = false;
    private int previousPage = 0;
    private int nextPage = 0;
    private boolean prependPending = false;
    private boolean reversePending = false;
    private List<Pair<OSUCarCheckUnitEntity, Integer>> loadedCarCheckUnits = new ArrayList<>();
}
