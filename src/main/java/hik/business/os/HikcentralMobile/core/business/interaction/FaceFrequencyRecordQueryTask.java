package hik.business.os.HikcentralMobile.core.business.interaction;

import hik.business.os.HikcentralMobile.core.business.interaction.action.InteractionAction;
import hik.business.os.HikcentralMobile.core.config.AppPreferences;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.constant.REQUEST_TIME_TYPE;
import hik.business.os.HikcentralMobile.core.constant.TIME_FILTER_INTERVAL;
import hik.business.os.HikcentralMobile.core.model.cache.FaceFrequencyRecordPager;
import hik.business.os.HikcentralMobile.core.model.cache.ResourceCache;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.personanalysisbusiness.domian.OSPFaceFrequencyRecordEntity;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

import java.util.ArrayList;

/**
 * Pages through face frequency records for one camera within a time range.
 */
public class FaceFrequencyRecordQueryTask extends InteractionAction
{
	private PAGE_SERIAL pageSerial;

	private OSVCameraEntity camera;

	private XCTime startTime;

	private XCTime endTime;

	private RecordQueryCallback callback;

	private FaceFrequencyRecordPager recordQuery;
	private TIME_FILTER_INTERVAL timeInterval;

	public FaceFrequencyRecordQueryTask(PAGE_SERIAL serial, OSVCameraEntity camera, XCTime startTime, XCTime endTime, TIME_FILTER_INTERVAL interval, RecordQueryCallback callback)
	{
		this.pageSerial = serial;
		this.camera = camera;
		this.startTime = startTime;
		this.endTime = endTime;
		this.callback = callback;
		this.timeInterval = interval;
	}

	@Override
	public void onActionFinish(XCError error)
	{
		if (this.callback != null) {
			// If run returned early because the cache had no pager, an empty list with no
			// further pages is reported.
			this.callback.onRecordsLoaded(error, this.recordQuery != null && this.recordQuery.hasMore(), this.recordQuery != null ? this.recordQuery.getEntities() : new ArrayList<OSPFaceFrequencyRecordEntity>());
		}
	}

	@Override
	public XCError run()
	{
		XCError error = new XCError();
		// The last flag is true for any preset interval. For CUSTOM it is true only when the
		// stored time zone setting equals the CLIENT request type.
		this.recordQuery = ResourceCache.getInstance().getFaceFrequencyRecordPager(this.camera, this.startTime, this.endTime, (this.timeInterval != TIME_FILTER_INTERVAL.CUSTOM) || (AppPreferences.getInstance().getTimeZones() == REQUEST_TIME_TYPE.CLIENT.getValue()));
		// When no pager is cached, nothing is loaded and the blank error is returned.
		if (this.recordQuery == null) {
			return error;
		}
		switch (this.pageSerial)
		{
		case PAGE_FIRST:
			this.recordQuery.refresh(error);
			break;
		case PAGE_NEXT:
			this.recordQuery.loadNext(error);
			break;
		case PAGE_PREVIOUS:
			this.recordQuery.loadPrevious(error);
		}
		return error;
	}

	public static abstract interface RecordQueryCallback
	{
		public abstract void onRecordsLoaded(XCError error, boolean hasMore, ArrayList<OSPFaceFrequencyRecordEntity> records);
	}
}
