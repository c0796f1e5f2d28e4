package hik.business.os.hcpintegratemodule.entry;

import android.content.Context;

import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmEvent;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.common.os.xcfoundation.XCTime;

import java.util.List;

/**
 * 往hcp集成模块使用的接口入口
 */
public interface IHCPIntegrateModuleEntry {

    /**
     * Opens playback of the given resources for an alarm event, starting at startTime.
     */
    public void gotoPlayBack(Context context, List<Resource> resources, AlarmEvent event, XCTime startTime);

    /**
     * Opens video intercom for the device behind the given alarm event.
     */
    public void gotoVideoIntercom(Context context, AlarmEvent event);
}
