package hik.business.os.HikcentralMobile.core.model.control;

import hik.business.os.HikcentralMobile.core.model.interfaces.ItemContainer;
import hik.business.os.HikcentralMobile.core.model.interfaces.TextItem;
import hik.common.os.alarmlog.entity.OSALAlarmLogFileEntity;
import hik.common.os.alarmlog.param.OSALUrlInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 报警日志信息ITEM
 */
public class AlarmLogFileItem extends OSALAlarmLogFileEntity implements ItemContainer {

    /**
     * Every URL info must implement TextItem, such as AlarmUrlItem, or the cast throws.
     */
    @Override
    public List<TextItem> getItems(){
        List<OSALUrlInfo> urlInfos = super.getUrlInfos();
        List<TextItem> data = new ArrayList<>();
        // A null URL list throws NullPointerException, because no guard is applied.
        for(OSALUrlInfo urlInfo : urlInfos){
            data.add((TextItem) urlInfo);
        }
        return data;
    }

}
