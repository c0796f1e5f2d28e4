package hik.business.os.HikcentralMobile.core.model.cache;

import hik.business.os.HikcentralMobile.core.constant.REQUEST_TIME_TYPE;
import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.business.os.HikcentralMobile.core.model.control.PersonFile;
import hik.business.os.HikcentralMobile.core.config.AppPreferences;
import hik.business.os.HikcentralMobile.core.util.DateUtils;
import hik.common.os.personanalysisbusiness.domian.OSPPersonFileDetailEntity;
import hik.common.os.personanalysisbusiness.param.OSBPersonFileDetailListResult;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Pages person file details 40 at a time, optionally within a start/end time range; the latest
 * constructed pager is published through the static instance.
 */
public class PersonFilePager {
    private PersonFile service;
    private boolean hasMore = true;
    private int loadedCount = 0;
    public static PersonFilePager instance;
    private Calendar startTime;
    private Calendar endTime;

    public PersonFilePager(PersonFile service) {
        this.service = service;
        instance = this;
    }

    public ArrayList<OSPPersonFileDetailEntity> loadFirstPage(XCError error) {
        OSBPersonFileDetailListResult result = null;
        // The time range applies only when both ends are set; otherwise the unbounded request is
        // used.
        if (startTime != null && endTime != null) {
            XCTime start  = DateUtils.toXCTime(startTime);
            XCTime end = DateUtils.toXCTime(endTime);

            // True when the time zone preference equals the CLIENT request type.
            boolean client = AppPreferences.getInstance().getTimeZones() == REQUEST_TIME_TYPE.CLIENT.getValue();
            result = service.requestFileDetailList(start, end, client, 0, 40 , error);
        } else {
            result = service.requestFileDetailList(0, 40 , error);
        }
        ArrayList<OSPPersonFileDetailEntity> list = new ArrayList<>();
        // Results are kept only when the error equals the empty error; any other error returns an
        // empty list and leaves loadedCount and hasMore unchanged.
        if (KnownErrors.isSameError(error, KnownErrors.emptyError)) {
            if (result != null) {
                list.addAll(result.getPersonFileEntities());
                // The first page resets the offset, so a later loadNextPage continues from here.
                loadedCount = list.size();
                hasMore = result.hasMore();
            }
        }
        return list;
    }

    public void setStartTime(Calendar startTime) {
        // Stores a copy of the caller's time, so later changes to the passed Calendar do not move
        // the range.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startTime.getTimeInMillis());

        this.startTime = calendar;
    }

    public ArrayList<OSPPersonFileDetailEntity> loadNextPage(XCError error) {
        // Once the server reports no more data, no request is made until loadFirstPage runs again.
        if (!hasMore) {
            return new ArrayList<>();
        }

        OSBPersonFileDetailListResult result = null;
        if (startTime != null && endTime != null) {
            XCTime start  = DateUtils.toXCTime(startTime);
            XCTime end = DateUtils.toXCTime(endTime);

            boolean client = AppPreferences.getInstance().getTimeZones() == REQUEST_TIME_TYPE.CLIENT.getValue();
            // loadedCount is the offset of the next record, e.g. after 40 and 40 loaded the next
            // request starts at 80.
            result = service.requestFileDetailList(start, end, client, loadedCount, 40, error);
        } else {
            result = service.requestFileDetailList(loadedCount, 40 , error);
        }
        ArrayList<OSPPersonFileDetailEntity> list = new ArrayList<>();
        if (KnownErrors.isSameError(error, KnownErrors.emptyError)) {
            if (result != null) {
                list.addAll(result.getPersonFileEntities());
                loadedCount += list.size();
                hasMore = result.hasMore();
            }
        }
        return list;
    }

    public void setEndTime(Calendar endTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(endTime.getTimeInMillis());

        this.endTime = calendar;
    }
}
