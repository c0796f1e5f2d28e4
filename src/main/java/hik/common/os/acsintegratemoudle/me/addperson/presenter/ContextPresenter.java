package hik.common.os.acsintegratemoudle.me.addperson.presenter;

import android.content.Context;

import hik.business.os.HikcentralMobile.core.base.BasePresenter;

/**
 * Presenter base made from any Context, with no behaviour of its own.
 */
public class ContextPresenter extends BasePresenter {
    public ContextPresenter(Context context) {
        super(context);
    }
}
