package hik.common.os.hiplayer.param;

public class Size {
    /**
     * -1 means not set yet.
     */
    public int width = -1;
    public int height = -1;
    public int hdDataSize = -1;  //增加byte[]内存大小
}
