package hik.common.os.hiplayer.player.sdk;

import hik.common.os.hiplayer.player.adapter.WalkieCallbackAdapter;
import hik.common.os.hiplayer.player.stream.HiWalkieStream;

/**
 * 对讲
 */

public class HiWalkie implements IHiWalkie {

    /**
     * Kept so that stop and recycle hand native code the same stream that start was given. Before
     * any start it is null.
     */
    private HiWalkieStream mStream;

    private WalkieCallbackAdapter mCallbackAdapter;

    public HiWalkie() {
        initNative();
    }

    @Override
    public boolean isOpen() {
        return isOpenNative();
    }

    @Override
    public void recycle() {
        recycleNative(mStream);
    }

    @Override
    public void setHiWalkieCallback(IHiWalkieCallback callback) {
        //每次保存在同一个Adapter,不需要反复创建
        if (mCallbackAdapter == null) {
            // The adapter is created and registered with native code only once. Later calls only
            // swap the callback held inside it.
            mCallbackAdapter = new WalkieCallbackAdapter(callback);
            setHiWalkieCallbackNative(mCallbackAdapter);
        }
        mCallbackAdapter.setCallback(callback);
    }

    @Override
    public void start(HiWalkieStream stream) {
        mStream = stream;
        startNative(stream);
    }

    @Override
    public void stop() {
        stopNative(mStream);
    }

    private native void setHiWalkieCallbackNative(WalkieCallbackAdapter callback);

    private native void initNative();

    private native void recycleNative(HiWalkieStream stream);

    private native void startNative(HiWalkieStream stream);

    private native void stopNative(HiWalkieStream stream);

    private native boolean isOpenNative();

}
