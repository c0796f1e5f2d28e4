package hik.business.os.HikcentralMobile.core.model.control;

import hik.business.os.HikcentralMobile.core.model.interfaces.TextItem;
import hik.common.os.alarmlog.param.OSALUrlInfo;

/**
 * Holds its own url string; getText returns only what setText stored.
 */
public class AlarmUrlItem  extends OSALUrlInfo implements TextItem {
    private String url;
    @Override
    public String getText() {
        return url;
    }

    @Override
    public void setText(String s) {
        this.url = s;
    }
}
