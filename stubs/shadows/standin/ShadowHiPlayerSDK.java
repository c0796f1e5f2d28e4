/*
 * Stand-in for the native side of HiPlayerSDK (libHiPlayerSDK / libHiPlayerJniSDK): it keeps the
 * model bridge that init hands in, through which the other HiPlayer stand-ins build the objects
 * they return, as the native side does.
 */
package standin;

import hik.common.os.hiplayer.param.bridge.HiPlayerModelBridge;
import hik.common.os.hiplayer.param.bridge.HiPlayerModelFactory;
import hik.common.os.hiplayer.player.adapter.AndroidAudioEngineAdapter;
import hik.common.os.hiplayer.player.adapter.AndroidPlayM4Adapter;
import hik.common.os.hiplayer.player.sdk.HiPlayerSDK;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(HiPlayerSDK.class)
public class ShadowHiPlayerSDK {

    private static HiPlayerModelBridge bridge;

    @Implementation
    protected static void initNative(HiPlayerModelBridge hiPlayerModelBridge,
                                     AndroidPlayM4Adapter androidPlayM4Adapter,
                                     AndroidAudioEngineAdapter androidAudioEngineAdapter,
                                     String packageName, int apiVersion) {
        bridge = hiPlayerModelBridge;
    }

    /**
     * @return the bridge that init handed in; one over the project's factory if init was not run
     */
    static synchronized HiPlayerModelBridge bridge() {
        if (bridge == null) {
            bridge = new HiPlayerModelBridge(new HiPlayerModelFactory());
        }
        return bridge;
    }
}
