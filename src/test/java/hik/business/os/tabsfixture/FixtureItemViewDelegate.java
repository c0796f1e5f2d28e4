package hik.business.os.tabsfixture;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import hik.common.hi.framework.itemview.interfaces.IHiItemViewDelegate;

import java.util.Collections;
import java.util.List;

/**
 * Test fixture: the item the fixture module adds to the Me page (when given its menu keys) and the
 * row it adds to the settings.
 */
public class FixtureItemViewDelegate implements IHiItemViewDelegate {

    @Override
    public List<View> getMeItemViewsOfModule(Context context, String groupId, List<String> itemViewIds) {
        return item(context, groupId, itemViewIds.contains("hcmphone_alarm") ? "fixture item" : null);
    }

    @Override
    public List<View> getSettingItemViewsOfModule(Context context, String groupId, List<String> itemViewIds) {
        return item(context, groupId, "fixture setting");
    }

    private static List<View> item(Context context, String groupId, String text) {
        if (!"tabs-fixture".equals(groupId)) {
            return null;
        }
        TextView view = new TextView(context);
        view.setText(text);
        return Collections.singletonList(view);
    }
}
