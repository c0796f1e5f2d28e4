package hik.business.os.HikcentralMobile.video.contract;

import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.base.MvpView;
import hik.business.os.HikcentralMobile.core.constant.play.PLAYBACK_SPEED;
import hik.business.os.HikcentralMobile.core.constant.play.STREAM_TYPE;
import hik.business.os.HikcentralMobile.core.model.interfaces.AttributeGroup;
import hik.business.os.HikcentralMobile.core.model.interfaces.IUIRecordPosition;
import hik.business.os.HikcentralMobile.video.model.RecordSource;

import java.util.List;

/**
 * Playback view and presenter pair, covering speed, stream type, record position and record
 * source.
 */
public interface PlaybackContract2 {


    interface PlaybackPresenter extends BaseModel {

        void togglePip();

        void selectSpeed(PLAYBACK_SPEED playbackSpeed);

        void selectStreamType(STREAM_TYPE streamType);

        /**
         * index is the position in the list given to showRecordPositions.
         */
        void selectStorage(int index);

        void setRecordSource(RecordSource recordSource);
    }


    interface PlaybackView extends MvpView<PlaybackPresenter> {

        void updateSpeedState(List<PLAYBACK_SPEED> options, PLAYBACK_SPEED selectedSpeed);

        void updateStreamState(List<STREAM_TYPE> options, STREAM_TYPE selectedSourceType);

        void showRecordPositions(List<IUIRecordPosition> recordPositions, IUIRecordPosition selectedRecordPosition);

        void setTranscodeParams(List<AttributeGroup> optional, RecordSource recordSource);

        void setPipSelected(boolean isOn);

        void setPortraitVisible(boolean visible);

        void setLandscapeVisible(boolean visible);

        boolean isAnyVisible();
    }
}
