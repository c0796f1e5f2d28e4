package hik.business.os.HikcentralMobile.person.presenter;

import android.content.Intent;

import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.base.BaseActivity;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.business.interaction.PagedRecordNavigationTask;
import hik.business.os.HikcentralMobile.core.business.interaction.action.ActionTask;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.business.os.HikcentralMobile.core.model.cache.FacialMatchGroupPager;
import hik.business.os.HikcentralMobile.core.model.cache.ResourceCache;
import hik.business.os.HikcentralMobile.core.model.control.FacialMatchGroupControl;
import hik.business.os.HikcentralMobile.core.model.interfaces.Marker;
import hik.business.os.HikcentralMobile.person.contract.GroupSelectContract;
import hik.business.os.HikcentralMobile.person.view.GroupSelectView;
import hik.common.os.hcmvideobusiness.domian.OSVFacialMatchGroup;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for picking facial match groups; it receives paged load results through onResult and
 * answers the view's callbacks.
 */
public class GroupSelectPresenter extends BasePresenter implements PagedRecordNavigationTask.PagedRecordNavigationCallback, GroupSelectContract.View2
{

	private BaseActivity activity;
	private GroupSelectView groupView;

	private FacialMatchGroupPager groupModel;

	private List<Marker> selectedGroups;

	public GroupSelectPresenter(BaseActivity activity, List<Marker> selectedGroups)
	{

		super(activity);

		this.activity = activity;

		groupView = GroupSelectView.create(activity.getRootView(), this.activity);
		groupView.bindPresenter(this);

		this.selectedGroups = selectedGroups;
		groupView.setSelectedPersons(selectedGroups);

		// Runs from the constructor, so the view and selectedGroups must already be set before the
		// first groups are shown.
		showGroups();
	}

	private void loadGroups()
	{
		// Always requests the first page, so every call reloads from the start instead of
		// appending the next page.
		ActionTask task = new ActionTask(new PagedRecordNavigationTask(groupModel, PAGE_SERIAL.PAGE_FIRST, this));
		task.execute();
	}

	private void showGroups()
	{
		// Reuses the pager held by ResourceCache, so groups loaded earlier are shown without a
		// network call.
		groupModel = ResourceCache.getInstance().getFacialMatchGroupPager();
		ArrayList<OSVFacialMatchGroup> models = groupModel.getLoadedGroups();
        // An empty cache falls through to a fresh first-page load; the list is then filled in
        // onResult.
        if(!models.isEmpty()){
			ArrayList<FacialMatchGroupControl> controls = new ArrayList<>();
			for(OSVFacialMatchGroup model : models){
				// Every loaded group is assumed to be a FacialMatchGroupControl; any other type
				// throws ClassCastException.
				FacialMatchGroupControl control = (FacialMatchGroupControl)model;
				// Collapses groups left expanded by an earlier screen, because the expanded flag
				// doubles as the selection mark.
				control.setExpanded(false);
				controls.add(control);
			}
			groupView.showPersons(controls, groupModel.getHasMore());
		} else {
			loadGroups();
		}
	}

	@Override
	public void clearGroups()
	{
		activity.finish();
	}

	@Override
	public void addGroup(FacialMatchGroupControl control) {
		// The expanded flag is read as the selection state: expanded adds the group to the shared
		// holder, collapsed removes it.
		if(control.isExpanded()){
			SelectedGroupHolder.getInstance().addGroup(control);
		}else{
			SelectedGroupHolder.getInstance().removeGroup(control);
		}

	}

	@Override
	public void showGroups(List<FacialMatchGroupControl> groups)
	{
		Intent intent = new Intent();
		// The list travels through SharedDataStore under the key "group" rather than in the
		// intent; only result code 1000 is set here.
		SharedDataStore.getInstance().put("group", groups);
		activity.setResult(1000, intent);
	}

	@Override
	public void showLoading()
	{
		loadGroups();
	}

	@Override
	public void onResult(XCError error)
	{
		groupView.refresh();
		// An empty error means success; only then is the pager's content rebuilt for the view.
		if(KnownErrors.isEmptyError(error))
		{
			ArrayList<OSVFacialMatchGroup> models = groupModel.getLoadedGroups();
			ArrayList<FacialMatchGroupControl> controls = new ArrayList<>();
			for(OSVFacialMatchGroup model : models)
			{
				controls.add((FacialMatchGroupControl) model);
			}
			groupView.showPersons(controls, groupModel.getHasMore());
		} else {
			handleError(error);
		}
	}
}
