package hik.business.os.HikcentralMobile.person.presenter;

import hik.business.os.HikcentralMobile.core.model.control.FacialMatchGroupControl;
import hik.business.os.HikcentralMobile.core.model.interfaces.PersonGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide selection store; getInstance is not synchronized, so it should be used from one
 * thread.
 */
public class SelectedGroupHolder
{
	private List<FacialMatchGroupControl> selected = new ArrayList<>();
	private static SelectedGroupHolder instance;
	/**
	 * The organization chosen for the person, marked in the organization tree.
	 */
	private PersonGroup group;


	private SelectedGroupHolder(){

	}
	
	public static SelectedGroupHolder getInstance(){
		if(instance == null){
			instance = new SelectedGroupHolder();
		}
		return instance;
	}
	
	public void addGroup(FacialMatchGroupControl control){

		// Blocks duplicates using equals, so each group is held at most once.
		if(selected.contains(control)){
			return;
		}else{
			selected.add(control);
		}
	}

	public void setGroups(List<FacialMatchGroupControl> selected){
		this.selected.clear();
		this.selected.addAll(selected);
	}

	public List<FacialMatchGroupControl> getGroups(){
		// Returns the live list, so changes made by callers change the held selection.
		return selected;
	}

	public void removeGroup(FacialMatchGroupControl control){

		if(selected.contains(control)){
			selected.remove(control);
		}else{
			return;
		}
	}

	public void setGroup(PersonGroup group){
		this.group = group;
	}

	public PersonGroup getSelectedGroup(){
		return group;
	}
}
