package hik.common.os.hcmbasebusiness.domain;

/**
 * 域模型类，所有模型基类
 */
public abstract class OSBDomainModel {
    /**
     * Starts at 0; only a nonzero value means a native object is attached.
     */
    private long mNativePtr = 0;

    protected long getNativePtr() {
        return mNativePtr;
    }
}
