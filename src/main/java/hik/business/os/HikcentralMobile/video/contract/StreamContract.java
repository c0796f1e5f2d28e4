package hik.business.os.HikcentralMobile.video.contract;

import hik.business.os.HikcentralMobile.core.constant.play.STREAM_TYPE;

/**
 * Callback fired when the stream type changes.
 */
public interface StreamContract {

    interface StreamListener {

        void onStreamSelected(STREAM_TYPE stream);
    }
}
