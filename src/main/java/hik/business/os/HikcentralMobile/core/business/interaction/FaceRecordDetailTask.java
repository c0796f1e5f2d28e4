package hik.business.os.HikcentralMobile.core.business.interaction;

import hik.business.os.HikcentralMobile.core.business.interaction.action.InteractionAction;
import hik.business.os.HikcentralMobile.core.model.interfaces.AnalysisResult;
import hik.common.os.personanalysisbusiness.domian.OSPFaceFrequencyRecordDetailEntity;
import hik.common.os.personanalysisbusiness.domian.OSPFaceFrequencyRecordEntity;
import hik.common.os.xcfoundation.XCError;

import java.util.List;

/**
 * Requests the detail records behind one face frequency analysis result.
 */
public class FaceRecordDetailTask extends InteractionAction
{
	private AnalysisResult analysisResult;
	private RecordDetailCallback callback;
	private List<OSPFaceFrequencyRecordDetailEntity> details;

	public FaceRecordDetailTask(AnalysisResult result, RecordDetailCallback callback)
	{
		this.callback = callback;
		this.analysisResult = result;
	}

	@Override
	public void onActionFinish(XCError error)
	{
		if (this.callback != null) {
			this.callback.onDetailsLoaded(error, this.details);
		}
	}

	@Override
	public XCError run()
	{
		XCError error = new XCError();
		// The result has to be a face frequency record entity, or this cast throws
		// ClassCastException.
		this.details = ((OSPFaceFrequencyRecordEntity) analysisResult).requestRecordDetail(error);
		return error;
	}

	public static abstract interface RecordDetailCallback
	{
		public abstract void onDetailsLoaded(XCError error, List<OSPFaceFrequencyRecordDetailEntity> details);
	}
}
