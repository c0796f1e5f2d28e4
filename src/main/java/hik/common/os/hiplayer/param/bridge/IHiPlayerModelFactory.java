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
 * Typed contract for building the player model objects; one method per model class, each expected
 * to return a fresh instance.
 */
public interface IHiPlayerModelFactory {

    AudioCodecParam createAudioCodecParam();

    CycleParam createCycleParam();

    HiPlayerError createError();

    FishEyeParam createFishEyeParam();

    PTZParam createPTZParam();

    Point createPoint();

    Rect createRect();

    Size createSize();

    SrTransElement createSrTransElement();

    SrTransParam createSrTransParam();

    XCTime createXCTime();

}
