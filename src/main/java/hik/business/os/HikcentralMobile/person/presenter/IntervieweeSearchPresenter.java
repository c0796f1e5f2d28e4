package hik.business.os.HikcentralMobile.person.presenter;

import android.app.Activity;

import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.business.interaction.VisitorManager;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.business.os.HikcentralMobile.core.model.cache.PersonPager;
import hik.business.os.HikcentralMobile.person.contract.PersonListContract;
import hik.common.os.hcmbasebusiness.domain.OSBPersonEntity;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;

/**
 * Searches interviewees page by page. A picked row is returned to the caller through
 * SharedDataStore under "person_search_key".
 */
public class IntervieweeSearchPresenter extends BasePresenter implements PersonListContract.Presenter {

    private Activity activity;
    private PersonListContract.View2 view;
    private ArrayList<OSBPersonEntity> persons = new ArrayList<>();

    public IntervieweeSearchPresenter(Activity activity, PersonListContract.View2 view) {
        this.activity = activity;
        this.view = view;
        this.view.setPresenter(this);
    }

    /**
     * The position indexes the last page shown, because each search replaces the list.
     */
    @Override
    public void onPageChanged(int position) {
        OSBPersonEntity person = persons.get(position);
        SharedDataStore.getInstance().put("person_search_key", person);
        activity.setResult(Activity.RESULT_OK);
        activity.onBackPressed();
    }

    @Override
    public void search(String key, PAGE_SERIAL serial) {
        view.showLoading();
        VisitorManager.getInstance().loadVisitorPage(key, serial, new VisitorManager.ResultCallback<PersonPager>() {
            @Override
            public void onResult(PersonPager result, XCError error) {
                view.hideLoading();
                view.dismissLoading();
                if (!KnownErrors.isEmptyError(error)) {
                    handleError(error);
                } else {
                    // The list is replaced, not appended, so only the latest page is kept.
                    persons.clear();
                    persons.addAll(result.getEntities());
                    view.showPersons(persons, result.hasMore());
                }
            }
        });
    }
}
