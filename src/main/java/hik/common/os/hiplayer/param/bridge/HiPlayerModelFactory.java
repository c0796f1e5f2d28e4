package hik.common.os.hiplayer.param.bridge;

import hik.common.os.hiplayer.error.HiPlayerError;
import hik.common.os.hiplayer.param.AudioCodecParam;
import hik.common.os.hiplayer.param.CycleParam;
import hik.common.os.hiplayer.param.FishEyeParam;
import hik.common.os.hiplayer.param.PTZParam;
import hik.common.os.hiplayer.param.Point;
import hik.common.os.hiplayer.param.Rect;
import hik.common.os.hiplayer.param.Size;
import hik.common.os.hiplayer.param.SrTransElement;
import hik.common.os.hiplayer.param.SrTransParam;
import hik.common.os.hiplayer.param.XCTime;

/**
 * Every create method returns a new, default-constructed instance on each call; nothing is cached
 * or shared.
 */
public class HiPlayerModelFactory implements IHiPlayerModelFactory {

    @Override
    public AudioCodecParam createAudioCodecParam() {
        return new AudioCodecParam();
    }

    @Override
    public CycleParam createCycleParam() {
        return new CycleParam();
    }

    @Override
    public HiPlayerError createError() {
        return new HiPlayerError();
    }

    @Override
    public FishEyeParam createFishEyeParam() {
        return new FishEyeParam();
    }

    @Override
    public PTZParam createPTZParam() {
        return new PTZParam();
    }

    @Override
    public Point createPoint() {
        return new Point();
    }

    @Override
    public Rect createRect() {
        return new Rect();
    }

    @Override
    public Size createSize() {
        return new Size();
    }

    @Override
    public SrTransElement createSrTransElement() {
        return new SrTransElement();
    }

    @Override
    public SrTransParam createSrTransParam() {
        return new SrTransParam();
    }

    @Override
    public XCTime createXCTime() {
        return new XCTime();
    }

}
