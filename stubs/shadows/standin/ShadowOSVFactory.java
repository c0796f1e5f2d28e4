/*
 * Stand-in for the video library's factory: objects made through the app's bridge, as the native
 * side makes them.
 */
package standin;

import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.hcmvideobusiness.domian.OSVFactory;
import hik.common.os.hcmvideobusiness.domian.OSVPTZService;
import hik.common.os.hcmvideobusiness.domian.OSVTagEntity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

@Implements(OSVFactory.class)
public class ShadowOSVFactory {

    @Implementation
    protected static OSVPTZService createPtzService(OSVCameraEntity camera) {
        OSVPTZService service = (OSVPTZService) VideoData.bridge().createPTZService();
        ((ShadowOSVPTZService) Shadow.extract(service)).camera = camera;
        return service;
    }

    @Implementation
    protected static OSVTagEntity createTagEntity() {
        return (OSVTagEntity) VideoData.bridge().createTagEntity();
    }
}
