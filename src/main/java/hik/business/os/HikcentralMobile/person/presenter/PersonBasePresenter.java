package hik.business.os.HikcentralMobile.person.presenter;

import android.content.Context;

import hik.business.os.HikcentralMobile.core.base.BasePresenter;

/**
 * Base presenter for the person screens; it only passes the context on.
 */
public class PersonBasePresenter extends BasePresenter
{

	public PersonBasePresenter(Context context) {
		super(context);
	}
}
