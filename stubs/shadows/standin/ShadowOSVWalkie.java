/*
 * Stand-in for the native two-way audio with a camera's device. Starting opens the phone's audio
 * engine through the walkie's audio adapter as the native side does (intercom mode, G.711 at 8 kHz:
 * the microphone records to the device, the device's voice plays), greets with one frame of the
 * device's sound, and marks the device as talking on the stand-in server ("talking" in the
 * camera's entry); a device without talk refuses (start answers false with the error). A start
 * and a stop are answered through the callback adapter.
 */
package standin;

import com.google.gson.JsonObject;

import com.hikvision.audio.AudioEngine;

import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmvideobusiness.param.OSVAudioCodecParam;
import hik.common.os.hcmvideobusiness.player.OSVWalkie;
import hik.common.os.hcmvideobusiness.player.adapter.OSVAndroidAudioEngineAdapter;
import hik.common.os.hcmvideobusiness.player.adapter.OSVWalkieCallBackAdapter;
import hik.common.os.xcfoundation.XCError;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

@Implements(OSVWalkie.class)
public class ShadowOSVWalkie {

    /** G.711 codec type, sample rate and bit rate of the device's audio. */
    static final int CODEC = 1;
    static final int SAMPLE_RATE = 8000;
    static final int BIT_RATE = 64000;

    @RealObject
    private OSVWalkie real;

    private OSVWalkieCallBackAdapter callback;
    private AudioEngine engine;
    private String cameraId;

    @Implementation
    protected void setDelegate(OSVWalkieCallBackAdapter delegate) {
        callback = delegate;
    }

    @Implementation
    protected synchronized boolean start(IOSBLogicalResourceEntity resource, int walkieType, XCError error) {
        JsonObject device = VideoData.camera(resource.getID());
        if (!BaseData.flag(device, "talk")) {
            VideoData.fail(error, 23, "HCNetSDK", "device does not support two-way audio");
            return false;
        }
        OSVAndroidAudioEngineAdapter audio = ReflectionHelpers.getField(real, "mDeviceNativeCallBackBridge");
        engine = audio.createCAudioEngine(AudioEngine.CAE_INTERCOM);
        OSVAudioCodecParam param = (OSVAudioCodecParam) VideoData.bridge().createAudioCodecParam();
        param.enAudioEncodeType = CODEC;
        param.nSampleRate = SAMPLE_RATE;
        param.nBitRate = BIT_RATE;
        param.nBitWidth = 16;
        param.nChannel = 1;
        int result = audio.Open(engine);
        result |= audio.SetAudioParam(engine, param, 0);
        result |= audio.SetAudioParam(engine, param, 1);
        result |= audio.SetAudioDataCallBack(engine, AudioEngine.RECORDE_DATA_CALLBACK);
        result |= audio.StartPlay(engine);
        result |= audio.StartRecord(engine);
        if (result != 0) {
            audio.Close(engine);
            engine = null;
            VideoData.fail(error, 17, "AudioEngine", "audio device failed: " + result);
            return false;
        }
        audio.InputData(engine, new byte[160], 160);
        cameraId = resource.getID();
        device.addProperty("talking", true);
        VideoData.ok(error);
        callback.didFinishStart(real, new XCError());
        return true;
    }

    @Implementation
    protected void stop() {
        synchronized (this) {
            if (engine != null) {
                OSVAndroidAudioEngineAdapter audio = ReflectionHelpers.getField(real, "mDeviceNativeCallBackBridge");
                audio.StopRecord(engine);
                audio.StopPlay(engine);
                audio.Close(engine);
                engine = null;
                VideoData.camera(cameraId).addProperty("talking", false);
            }
        }
        callback.didFinishStop(real, new XCError());
    }
}
