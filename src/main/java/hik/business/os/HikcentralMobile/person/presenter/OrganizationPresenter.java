package hik.business.os.HikcentralMobile.person.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.business.os.HikcentralMobile.core.model.cache.PersonGroupLoader;
import hik.business.os.HikcentralMobile.core.model.cache.ResourceCache;
import hik.business.os.HikcentralMobile.core.model.control.PersonGroupWrapper;
import hik.business.os.HikcentralMobile.core.model.interfaces.PersonGroup;
import hik.business.os.HikcentralMobile.person.OrganizationaStructureActivity;
import hik.business.os.HikcentralMobile.person.PersonCache;
import hik.business.os.HikcentralMobile.person.contract.GroupMemberContract;
import hik.common.os.hcmbasebusiness.domain.OSBPersonGroupEntity;
import hik.common.os.hcmbasebusiness.domain.OSBServer;
import hik.common.os.xcfoundation.XCError;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Organization tree browser. Each level is a new OrganizationaStructureActivity that reads its
 * group and the show-parent flag from SharedDataStore.
 */
public class OrganizationPresenter extends BasePresenter implements GroupMemberContract.Presenter {
    private GroupMemberContract.View2 view;
    private PersonGroup currentGroup;
    private ArrayList<OSBPersonGroupEntity> groups = new ArrayList<>();
    private Context context;

    public OrganizationPresenter(Context context, GroupMemberContract.View2 view) {
        this.context = context;
        this.view = view;
        this.view.setPresenter(this);
    }

    /**
     * Refreshes the subgroups on an io.reactivex scheduler and handles the result on the main
     * thread. Only an empty error shows the move result; stream errors are ignored.
     */
    private void loadSubGroups(final PersonGroup group) {
        Observable.create(new ObservableOnSubscribe<XCError>() {
            @Override
            public void subscribe(ObservableEmitter<XCError> e) throws Exception {
                PersonGroupLoader loader = ResourceCache.getInstance().getPersonGroupLoader((OSBPersonGroupEntity) group);
                XCError error = new XCError();
                loader.refreshGroups(error);
                groups = loader.getGroups();
                e.onNext(error);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {
                handleResult((XCError) o);
            }

            public void handleResult(XCError error) {
                if (KnownErrors.isSameError(error, KnownErrors.emptyError)) {
                    view.showMoveResult(currentGroup, group);
                } else {
                    handleError(error);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Reads from the cache without refreshing, and casts each entity to PersonGroup.
     */
    @Override
    public ArrayList<PersonGroup> getChildGroups(PersonGroup group) {
        ArrayList<OSBPersonGroupEntity> groupsList = ResourceCache.getInstance().getPersonGroupLoader((OSBPersonGroupEntity) group).getGroups();
        ArrayList<PersonGroup> persons = new ArrayList<>();
        for (OSBPersonGroupEntity osbPersonGroupEntity : groupsList) {
            persons.add((PersonGroup) osbPersonGroupEntity);
        }
        return persons;
    }

    /**
     * Back navigation: opens the parent level unless the current group is already the root,
     * otherwise finishes. The flag is true only when moving from a direct child of the root up to
     * the root.
     */
    @Override
    public void loadGroups() {
        if (currentGroup != null) {
            if (currentGroup instanceof PersonGroupWrapper) {
                if (((PersonGroupWrapper) currentGroup).wrappedGroup() != getRootGroup()) {
                    Intent intent = new Intent(context, OrganizationaStructureActivity.class);
                    SharedDataStore.getInstance().put("person_group", currentGroup.getParentGroup());
                    SharedDataStore.getInstance().put("person_group_show_parent", false);
                    ((Activity) context).startActivity(intent);
                    return;
                }
            } else {
                if (currentGroup != getRootGroup()) {
                    if (currentGroup.getParentGroup() == getRootGroup()) {
                        if (currentGroup != getRootGroup() && currentGroup.getParentGroup() == getRootGroup()) {
                            Intent intent = new Intent(context, OrganizationaStructureActivity.class);
                            SharedDataStore.getInstance().put("person_group", currentGroup.getParentGroup());
                            SharedDataStore.getInstance().put("person_group_show_parent", true);
                            ((Activity) context).startActivity(intent);
                            return;
                        }
                    } else {
                        Intent intent = new Intent(context, OrganizationaStructureActivity.class);
                        SharedDataStore.getInstance().put("person_group", currentGroup.getParentGroup());
                        SharedDataStore.getInstance().put("person_group_show_parent", false);
                        ((Activity) context).startActivity(intent);
                        return;
                    }
                }
            }
        }
        ((Activity) context).finish();
    }

    public void open(PersonGroup currentGroup, PersonGroup group) {
        this.currentGroup = currentGroup;
        loadSubGroups(group);
    }

    /**
     * A group with children that is not a wrapper opens one level deeper. Anything else becomes
     * the selection and is returned with RESULT_OK.
     */
    @Override
    public void setSelectedGroups(List<PersonGroup> groups, int location) {
        if (groups.isEmpty()) {
            return;
        }
        PersonGroup group = groups.get(location);
        currentGroup = group;
        if (group.hasChildGroup() && !(group instanceof PersonGroupWrapper)) {
            Intent intent = new Intent(context, OrganizationaStructureActivity.class);
            SharedDataStore.getInstance().put("person_group", group);
            SharedDataStore.getInstance().put("person_group_show_parent", false);
            ((Activity) context).startActivity(intent);
        } else {
            SharedDataStore.getInstance().put("person_group", group);
            SharedDataStore.getInstance().put("person_group_show_parent", false);
            ((Activity) context).setResult(Activity.RESULT_OK);
            ((Activity) context).onBackPressed();
        }
    }


    /**
     * Root index 0 is used when PersonCache holds a person, otherwise index 2.
     */
    public OSBPersonGroupEntity getRootGroup() {
        return PersonCache.getInstance().getPerson() != null ? OSBServer.getLoginUser().getRootPersonGroup(0) : OSBServer.getLoginUser().getRootPersonGroup(2);
    }
}
