package hik.business.os.HikcentralMobile.core.business.interaction;

import android.graphics.Bitmap;
import android.util.Pair;

import hik.business.os.HikcentralMobile.core.business.interaction.action.InteractionAction;
import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.business.os.HikcentralMobile.core.util.BitmapUtil;
import hik.common.os.hcmvideobusiness.domian.OSVFaceMatchDeviceEntity;
import hik.common.os.personanalysisbusiness.domian.OSPFaceImagesComparisionService;
import hik.common.os.personanalysisbusiness.domian.OSPFaceModelTarget;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.List;

/**
 * Compares a model face to each target face on one device and keeps crops of targets that reach
 * the threshold.
 */
public class FaceCompareTask extends InteractionAction {
    public interface FaceCompareCallback{
        void onResult(XCError error, ArrayList<Pair<Bitmap, Integer>> results);
    }
    private FaceCompareCallback callback;

    private int threshold;
    private OSVFaceMatchDeviceEntity device;
    private OSPFaceModelTarget modelTarget;
    private Bitmap bitmap;
    private List<OSPFaceModelTarget> targets;
    private ArrayList<Pair<Bitmap, Integer>> results = new ArrayList<>();

    public FaceCompareTask(int threshold, Bitmap bitmap, OSVFaceMatchDeviceEntity device, OSPFaceModelTarget modelTarget, List<OSPFaceModelTarget> targets, FaceCompareCallback callback){
        this.threshold = threshold;
        this.bitmap = bitmap;
        this.device = device;
        this.modelTarget = modelTarget;
        this.targets = targets;
        this.callback = callback;
    }

    @Override
    public void onActionFinish(XCError error) {
        super.onActionFinish(error);
        if(callback != null){
            callback.onResult(error, results);
        }
    }

    @Override
    public XCError run() {
        XCError error = new XCError(0, "");
        // The same error object serves every comparison, so one failure also blocks matches for
        // later targets.
        for (OSPFaceModelTarget target : targets) {
            int value = OSPFaceImagesComparisionService.faceImagesComparision(device, modelTarget, target, error);
            // A score counts only if the error still equals the known empty error and value is at
            // least the threshold.
            boolean isMatched = KnownErrors.isSameError(error, KnownErrors.emptyError) && (value >= threshold);
            if (isMatched) {
                // Each kept result is the original bitmap cropped to that target's face rectangle.
                Bitmap targetBitmap = BitmapUtil.cropBitmap(bitmap, target.getFaceRect());
                Pair<Bitmap, Integer> results = Pair.create(targetBitmap, new Integer(value));
                this.results.add(results);
            }
        }
        return error;
    }
}
