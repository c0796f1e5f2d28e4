package hik.business.os.HikcentralMobile.retrieval.personsearch.frequent.modle;

import hik.business.os.HikcentralMobile.core.model.interfaces.AnalysisResult;
import hik.business.os.HikcentralMobile.core.model.interfaces.CameraResource;
import hik.business.os.HikcentralMobile.widget.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

/**
 * 频繁出入分析结果Group
 */

public class FreCameraGroup extends ExpandableGroup<AnalysisResult> {

    private CameraResource camera;//相机
    private List<AnalysisResult> results;//结果

    public FreCameraGroup(CameraResource camera, List<AnalysisResult> results) {
        super(camera, results);
        this.camera = camera;
        this.results = results;
    }

    public CameraResource getCamera() {
        return camera;
    }

    /**
     * Returns the analysis results under the camera, which is the same list handed to the parent
     * class.
     */
    public List<AnalysisResult> getResults() {
        return results;
    }
}
