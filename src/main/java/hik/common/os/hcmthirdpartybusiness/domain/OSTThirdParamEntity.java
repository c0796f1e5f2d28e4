package hik.common.os.hcmthirdpartybusiness.domain;

/**
 * One operation parameter; setParamValue is the only setter, so only the value is meant to be
 * filled in before running the operation.
 */
public class OSTThirdParamEntity
{

    public native String getParamUnit();

    public native String getParamName();

    public native String getParamValue();

    public native void setParamValue(String value);

    public native String getParamDes();

}
