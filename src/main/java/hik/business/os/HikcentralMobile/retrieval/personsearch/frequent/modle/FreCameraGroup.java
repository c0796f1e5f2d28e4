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
    private List<AnalysisResult> cameras;//结果

    public FreCameraGroup(CameraResource camera, List<AnalysisResult> cameras) {
        super(camera, cameras);
        this.camera = camera;
        this.cameras = cameras;
    }

    public CameraResource getCamera() {
        return camera;
    }

    /**
     * Despite the name, this returns the analysis results under the camera, which is the same list
     * handed to the parent class.
     */
    public List<AnalysisResult> getCameras() {
        return cameras;
    }
}
