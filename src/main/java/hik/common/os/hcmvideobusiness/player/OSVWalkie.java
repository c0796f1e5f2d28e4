package hik.common.os.hcmvideobusiness.player;

import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmvideobusiness.player.adapter.OSVAndroidAudioEngineAdapter;
import hik.common.os.hcmvideobusiness.player.adapter.OSVWalkieCallBackAdapter;
import hik.common.os.xcfoundation.XCError;

/**
 * Drives a native walkie session. The Java-side audio adapter is created before native init runs.
 */
public class OSVWalkie {
    private OSVWalkieCallBackAdapter mDOWalkieCallBackBridge;
    /**
     * Field initializers run before the constructor body, so this adapter already exists when
     * init() is called.
     */
    private OSVAndroidAudioEngineAdapter mDeviceNativeCallBackBridge = new OSVAndroidAudioEngineAdapter();

    public OSVWalkie(){
        init();
    }

    public native void init();

    public native boolean start(IOSBLogicalResourceEntity entity,int walkieModel,XCError error);

    public native void stop();

    public native boolean getIsIntercoming();

    /**
     * One adapter is created lazily and then reused. Later calls only swap its callback and
     * register the same adapter again.
     */
    public void setWalkieCallback(IOSVWalkieCallback callback){
        if(null == mDOWalkieCallBackBridge){
            mDOWalkieCallBackBridge = new OSVWalkieCallBackAdapter();
        }

        mDOWalkieCallBackBridge.setCallback(callback);
        setDelegate(mDOWalkieCallBackBridge);
    }

    private native void setDelegate(OSVWalkieCallBackAdapter callback);
}
