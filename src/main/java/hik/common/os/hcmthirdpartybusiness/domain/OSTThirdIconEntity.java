package hik.common.os.hcmthirdpartybusiness.domain;

/**
 * Icon record; the GUID here is an int, unlike the String GUIDs on operations and third-party
 * resources.
 */
public class OSTThirdIconEntity
{
    public native int getGuid();

    public native boolean isCustomIcon();

    public native String getFilePath();

    public native String getTypeName();
}
