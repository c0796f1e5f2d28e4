package hik.business.os.HikcentralMobile.video.contract;

import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.base.MvpView;
import hik.business.os.HikcentralMobile.core.constant.play.PLAYBACK_SPEED;
import hik.business.os.HikcentralMobile.core.constant.play.STREAM_TYPE;
import hik.business.os.HikcentralMobile.core.model.interfaces.AttributeGroup;
import hik.business.os.HikcentralMobile.core.model.interfaces.IUIRecordPosition;
import hik.business.os.HikcentralMobile.video.b.RecordSource;

import java.util.List;

/**
 * Playback view and presenter pair, covering speed, stream type, record position and record
 * source.
 */
public interface PlaybackContract2 {


    interface PlaybackPresenter extends BaseModel {

        void togglePlay();

        /**
         * The presenter keeps the choice; the view only shows the options it is given.
         */
        void setPlaybackSpeed(PLAYBACK_SPEED playbackSpeed);

        void setStreamType(STREAM_TYPE streamType);

        void setRecordPosition(IUIRecordPosition recordPosition);

        void setRecordSource(RecordSource recordSource);
    }


    interface PlaybackView extends MvpView<PlaybackPresenter> {

        /**
         * selectedSpeed is the entry in options marked as chosen.
         */
        void showSpeedOptions(List<PLAYBACK_SPEED> options, PLAYBACK_SPEED selectedSpeed);

        void showStreamTypes(List<STREAM_TYPE> options, STREAM_TYPE selectedSourceType);

        /**
         * selectedRecordPosition is the entry in recordPositions marked as chosen.
         */
        void showRecordPositions(List<IUIRecordPosition> recordPositions, IUIRecordPosition selectedRecordPosition);

        /**
         * The view takes the attribute groups together with the current RecordSource, so it can
         * mark the chosen source.
         */
        void showAttributes(List<AttributeGroup> optional, RecordSource recordSource);

        void setLoading(boolean loading);

        boolean isPlaying();

        void setSpeedEnabled(boolean enable);

        /**
         * Switches all playback controls at once; setSpeedEnabled switches only the speed control.
         */
        void setControlsEnabled(boolean enable);
    }
}
