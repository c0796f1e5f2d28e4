package hik.business.os.HikcentralMobile.core.model.interfaces;

import android.graphics.Bitmap;

import hik.common.os.xcfoundation.XCTime;

/**
 * Analysis output: image, occurrence count and analysis time.
 */
public interface AnalysisResult {
    Bitmap getImage();

    int getOccurNumber();

    XCTime getAnalysisTime();
}
