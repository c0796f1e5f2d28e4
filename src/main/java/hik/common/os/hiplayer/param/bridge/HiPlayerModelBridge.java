package hik.common.os.hiplayer.param.bridge;

/**
 * Forwards each create call to the wrapped factory and widens the result to Object, so callers
 * need no compile-time dependency on the param classes.
 */
public class HiPlayerModelBridge implements IHiPlayerModelBridge {

    private HiPlayerModelFactory mModelFactory;

    /**
     * The factory is stored as given; a null factory fails only when a create method is first
     * called.
     */
    public HiPlayerModelBridge(HiPlayerModelFactory factory) {
        this.mModelFactory = factory;
    }

    @Override
    public Object createAudioCodecParam() {
        return mModelFactory.createAudioCodecParam();
    }

    @Override
    public Object createCycleParam() {
        return mModelFactory.createCycleParam();
    }

    @Override
    public Object createError() {
        return mModelFactory.createError();
    }

    @Override
    public Object createFishEyeParam() {
        return mModelFactory.createFishEyeParam();
    }

    @Override
    public Object createPTZParam() {
        return mModelFactory.createPTZParam();
    }

    @Override
    public Object createPoint() {
        return mModelFactory.createPoint();
    }

    @Override
    public Object createRect() {
        return mModelFactory.createRect();
    }

    @Override
    public Object createSize() {
        return mModelFactory.createSize();
    }

    @Override
    public Object createSrTransElement() {
        return mModelFactory.createSrTransElement();
    }

    @Override
    public Object createSrTransParam() {
        return mModelFactory.createSrTransParam();
    }

    @Override
    public Object createXCTime() {
        return mModelFactory.createXCTime();
    }

}
