package hik.common.os.acsintegratemoudle.me.addperson.contract;

/**
 * Implemented by the crop presenter; the capture view hands it raw camera bytes together with
 * which camera took them.
 */
public interface CropView {
    void finish();
    void cropPhoto(byte[] buffer, boolean isBackCamera);
}
