package hik.common.os.hiplayer.param.bridge;

/**
 * Untyped mirror of IHiPlayerModelFactory; callers must cast each result to the matching model
 * type.
 */
public interface IHiPlayerModelBridge {

    Object createAudioCodecParam();

    Object createCycleParam();

    Object createError();

    Object createFishEyeParam();

    Object createPTZParam();

    Object createPoint();

    Object createRect();

    Object createSize();

    Object createSrTransElement();

    Object createSrTransParam();

    Object createXCTime();

}
