package standin;

import hik.common.os.hcmvideobusiness.player.adapter.OSVAndroidAudioEngineAdapter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native end of the walkie's audio adapter: what the phone's microphone records
 * goes to the device, which takes it without answer.
 */
@Implements(OSVAndroidAudioEngineAdapter.class)
public class ShadowOSVAndroidAudioEngineAdapter {

    @Implementation
    protected void createDeviceNativeCallBackBridge() {
    }

    @Implementation
    protected void onNativePlayDataCallBack(byte[] data, int length) {
    }
}
