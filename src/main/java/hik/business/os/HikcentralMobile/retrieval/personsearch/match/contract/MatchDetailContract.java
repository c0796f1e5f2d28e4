package hik.business.os.HikcentralMobile.retrieval.personsearch.match.contract;

import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.base.MvpView;
import hik.common.os.personanalysisbusiness.domian.OSPFaceMatchRecordEntity;

/**
 * Contract for the screen that shows a single face-match record.
 */
public interface MatchDetailContract {
    interface MatchDetailView extends MvpView<MatchDetailPresenter> {

        void showRecord(OSPFaceMatchRecordEntity record);
    }

    interface MatchDetailPresenter extends BaseModel {

        /**
         * Opens playback for the record's camera around its snap time.
         */
        void playVideo();
    }
}
