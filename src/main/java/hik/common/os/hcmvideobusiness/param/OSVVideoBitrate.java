package hik.common.os.hcmvideobusiness.param;

/**
 * index is the key here; name is the label for display.
 */
public class OSVVideoBitrate {
    public int index;   //索引
    public String name;
}
