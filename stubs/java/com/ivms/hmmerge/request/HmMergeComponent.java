/*
 * Stand-in for the native heat-map merge of the com.ivms.hmmerge library, which no registry
 * serves. It decodes the picture, paints each grid cell whose heat reaches nMinShowHmValue in one of
 * nColorNum colours from blue (cold) to red (hot), blended by fTransparency, and returns the result
 * as JPEG bytes.
 */
package com.ivms.hmmerge.request;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.ivms.hmmerge.entity.HmError;
import com.ivms.hmmerge.entity.MergeResponse;
import com.ivms.hmmerge.entity.MergeWithByteArrayParam;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class HmMergeComponent {
    public static final int ERROR_PARAM = 1;
    public static final int ERROR_DECODE = 2;

    public static boolean MergeWithByteArray(MergeWithByteArrayParam param, MergeResponse response,
            HmError error) {
        if (param == null || param.pImgData == null || param.pHmData == null || param.nWidth <= 0
                || param.nHeight <= 0 || param.pHmData.length < param.nWidth * param.nHeight * 4) {
            error.errorCode = ERROR_PARAM;
            return false;
        }
        Bitmap picture = BitmapFactory.decodeByteArray(param.pImgData, 0, param.pImgData.length);
        if (picture == null) {
            error.errorCode = ERROR_DECODE;
            return false;
        }
        Bitmap merged = picture.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(merged);
        Paint paint = new Paint();
        float cellWidth = (float) merged.getWidth() / param.nWidth;
        float cellHeight = (float) merged.getHeight() / param.nHeight;
        int colors = Math.max(1, param.nColorNum);
        int alpha = Math.round(255 * (1 - param.fTransparency));
        ByteBuffer heat = ByteBuffer.wrap(param.pHmData).order(ByteOrder.LITTLE_ENDIAN);
        for (int row = 0; row < param.nHeight; row++) {
            for (int col = 0; col < param.nWidth; col++) {
                int value = heat.getInt((row * param.nWidth + col) * 4);
                if (value < param.nMinShowHmValue || value <= 0) {
                    continue;
                }
                float ratio = param.nMaxHmValue > 0 ? Math.min(1f, (float) value / param.nMaxHmValue) : 1f;
                int level = Math.min(colors - 1, (int) (ratio * colors));
                float hue = colors == 1 ? 0f : 240f * (1 - (float) level / (colors - 1));
                paint.setColor(Color.HSVToColor(alpha, new float[]{hue, 1f, 1f}));
                canvas.drawRect(col * cellWidth, row * cellHeight, (col + 1) * cellWidth,
                        (row + 1) * cellHeight, paint);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        merged.compress(Bitmap.CompressFormat.JPEG, 90, out);
        response.pDstData = ByteBuffer.wrap(out.toByteArray());
        error.errorCode = 0;
        return true;
    }
}
