/*
 * Bottom dialog base of the alarm module: subclasses supply their layout through getResourceId,
 * which getLayoutId hands to the main module's dialog.
 */
package hik.business.os.alarmlog.widget;

import android.content.Context;

import hik.business.os.HikcentralMobile.widget.BaseBottomDialog2;

/**
 * Bottom dialog of the alarm module: the main module's bottom dialog, with the layout given by
 * getResourceId.
 */
public abstract class BaseBottomDialog extends BaseBottomDialog2 {

    protected BaseBottomDialog(Context context) {
        super(context);
    }

    protected abstract int getResourceId();

    @Override
    protected int getLayoutId() {
        return getResourceId();
    }
}
