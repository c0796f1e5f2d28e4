package hik.business.os.HikcentralMobile.common.addperson;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.Toast;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.common.selection.contract.AreaContract;
import hik.business.os.HikcentralMobile.common.selection.contract.ContentView;
import hik.business.os.HikcentralMobile.common.selection.contract.ListContract;
import hik.business.os.HikcentralMobile.core.business.interaction.AddPersonTask;
import hik.business.os.HikcentralMobile.core.business.interaction.CreatePersonTask;
import hik.business.os.HikcentralMobile.core.business.interaction.PagedRecordNavigationTask;
import hik.business.os.HikcentralMobile.core.business.interaction.action.ActionTask;
import hik.business.os.HikcentralMobile.core.business.notify.ElementImageSubject;
import hik.business.os.HikcentralMobile.core.business.notify.FaceCaptureNotifier;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.business.os.HikcentralMobile.core.model.cache.FacialMatchGroupPager;
import hik.business.os.HikcentralMobile.core.model.cache.ResourceCache;
import hik.business.os.HikcentralMobile.core.model.control.FaceCaptureRecordItem;
import hik.business.os.HikcentralMobile.core.model.control.FacialMatchGroupControl;
import hik.business.os.HikcentralMobile.core.model.control.FacialMatchMessage;
import hik.business.os.HikcentralMobile.core.model.control.Person;
import hik.business.os.HikcentralMobile.core.model.control.PersonGroupWrapper;
import hik.business.os.HikcentralMobile.core.model.interfaces.Marker;
import hik.business.os.HikcentralMobile.core.model.interfaces.PersonGroup;
import hik.business.os.HikcentralMobile.core.util.DateUtils;
import hik.business.os.HikcentralMobile.core.util.ListUtils2;
import hik.business.os.HikcentralMobile.retrieval.personsearch.match.PictureSelection;
import hik.common.os.hcmbasebusiness.domain.OSBPersonGroupEntity;
import hik.common.os.hcmbasebusiness.domain.OSBServer;
import hik.common.os.hcmvideobusiness.domian.OSVFacialMatchGroup;
import hik.common.os.personanalysisbusiness.domian.OSPFaceCaptureRecordEntity;
import hik.common.os.hikcentral.widget.ToastUtil;
import hik.common.os.xcfoundation.XCError;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * 添加人员页面Presenter
 */
public class AddPersonPresenter implements ListContract.ListCallback, AddPersonTask.Callback,
        CreatePersonTask.Callback, PagedRecordNavigationTask.Callback, Observer {

    /**
     * Holds the face match groups last reported by the group list; savePerson and
     * savePersonWithSurname copy from this field, not from their parameter of the same name.
     */
    private ArrayList<OSVFacialMatchGroup> facialMatchGroups = new ArrayList<>();

    private AddPersonListener listener;
    private ContentView view;
    private AreaContract.AreaPresenter groupPresenter;
    private FacialMatchGroupPresenter facialMatchPresenter;
    private Context context;

    private FacialMatchGroupPager cacheModel;  //分页组装器

    private PersonGroup parentGroup;
    private Person person;
    private Bitmap photo;
    private FaceCaptureRecordItem faceRecord;
    private FacialMatchMessage face;


    /**
     * Registers with both image notifiers at construction; the registration is removed only on a
     * successful add or in finishAddPerson, so an abandoned page stays subscribed.
     */
    public AddPersonPresenter(Context context, AddPersonListener listener) {
        this.context = context;
        this.listener = listener;
        registerObservers();
    }

    /**
     * Creates a fresh Person in the background, then shows the cached face group page or loads the
     * first page.
     */
    private void startCacheLoad() {
        CreatePersonTask task = new CreatePersonTask(this);
        new ActionTask(task).execute();
        navigateTo(PAGE_SERIAL.PAGE_CACHE);
    }

    private void registerObservers() {
        ElementImageSubject.getInstance().addObserver(this);
        FaceCaptureNotifier.getInstance().addObserver(this);
    }

    private void unregisterObservers() {
        ElementImageSubject.getInstance().deleteObserver(this);
        FaceCaptureNotifier.getInstance().deleteObserver(this);
    }

    public ArrayList<OSVFacialMatchGroup> getFacialMatchGroups() {
        return facialMatchGroups;
    }

    /**
     * Keeps the bitmap for the next save even when no view is bound yet; it is shown once a view
     * exists.
     */
    public void setPhoto(Bitmap photo) {
        this.photo = photo;
        if (view != null) {
            view.showBitmap(photo);
        }
    }

    /**
     * Binding the view is what starts person creation, so setView must come before any save for
     * person to be non-null.
     */
    public void setView(ContentView view) {
        this.view = view;
        startCacheLoad();
    }

    public void bindGroupSelect(AreaContract.AreaView view) {
        // The organisation picker always starts from the login user's root person group at index
        // 0.
        groupPresenter = new GroupSelectPresenter(context, view, OSBServer.getLoginUser().getRootPersonGroup(0));
        groupPresenter.setCallback(new AreaContract.AreaCallback() {
            @Override
            public void onSelected(PersonGroup area) {
                parentGroup = area;
                AddPersonPresenter.this.view.showArea(area);
            }
        });
    }

    public void bindFacialMatch(ListContract.ListContentView view) {
        facialMatchPresenter = new FacialMatchGroupPresenter(context, view);
        facialMatchPresenter.setListener(this);
    }

    /**
     * For PAGE_CACHE, nothing is loaded if the auth holder already has groups and a view is bound;
     * an empty cache or a missing view falls back to loading PAGE_FIRST. With no auth holder,
     * nothing happens.
     */
    public void navigateTo(PAGE_SERIAL serial) {
        cacheModel = ResourceCache.getInstance().getFacialMatchGroupPager();
        if (cacheModel != null) {
            if (serial == PAGE_SERIAL.PAGE_CACHE) {
                List<OSVFacialMatchGroup> groups = cacheModel.getLoadedGroups();
                List<Marker> marks = new ArrayList<>();
                for (OSVFacialMatchGroup auth : groups) {
                    // Each loaded group is cast to Marker, so every group in the cache must
                    // implement Marker or this throws ClassCastException.
                    marks.add((Marker) auth);
                }
                if (ListUtils2.isEmpty(marks) || view == null) {
                    serial = PAGE_SERIAL.PAGE_FIRST;
                } else {
                    return;
                }
            }
            PagedRecordNavigationTask task = new PagedRecordNavigationTask(cacheModel, serial, this);
            new ActionTask(task).execute();
        }
    }

    /**
     * Callback from CreatePersonTask. The error is not checked, so a null person here fails on
     * getPersonCode.
     */
    @Override
    public void onResult(Person person, XCError error) {
        this.person = person;
        if (view != null && !TextUtils.isEmpty(this.person.getPersonCode())) {
            view.showMessage(this.person.getPersonCode());
        }
    }

    //添加人员结果回调
    @Override
    public void onPersonAdded(XCError error) {
        // Observers are removed only when a listener exists; without one the presenter stays
        // registered after success.
        if (KnownErrors.isEmptyError(error)) {

            ToastUtil.showToast(context, context.getResources().getString(R.string.os_hcm_AddPersonSuccess), Toast.LENGTH_SHORT);
            if (listener != null) {
                unregisterObservers();
                listener.onSuccess();
            }
        } else {
            ToastUtil.showToast(context, context.getResources().getString(R.string.os_hcm_AddPersonFailed), Toast.LENGTH_SHORT);
        }
    }

    /**
     * Callback from the face group list. A null list keeps the previous selection, while an empty
     * list clears it and marks the selection as not made.
     */
    @Override
    public void onDataLoaded(ArrayList<FacialMatchGroupControl> groupItems) {
        if (groupItems == null) {
            return;
        }
        facialMatchGroups.clear();
        facialMatchGroups.addAll(groupItems);
        // Assumes setView was called before the list reports data.
        view.setFacialMatchGroupsSelected(!groupItems.isEmpty());
    }

    /**
     * Until CreatePersonTask has delivered a person, a save only restarts creation and the input
     * is dropped; the caller must save again.
     */
    public void savePerson(ArrayList<OSVFacialMatchGroup> facialMatchGroups,
                           String personCode, String name, int gender, String email, String phone, String description) {
        if (person == null) {
            startCacheLoad();
            return;
        }
        person.setPersonCode(personCode);
        person.setFullName(name);
        // The single name is written to full, family and given name alike.
        person.setFamilyName(name);
        person.setGivenName(name);
        person.setGenderType(gender);
        person.setEmail(email);
        person.setPhoneNum(phone);
        person.setDescription(description);

        person.setValidBeginTime(DateUtils.toXCTime(Calendar.getInstance()));
        // Validity runs from now for 730 days, about two years.
        person.setValidEndTime(DateUtils.toXCTime(DateUtils.addDays(Calendar.getInstance(), 730)));
        byte[] image = null;
        if (photo != null) {
            ByteArrayOutputStream bao = new ByteArrayOutputStream();
            // Quality 100 gives the largest JPEG the platform produces for this bitmap.
            photo.compress(Bitmap.CompressFormat.JPEG, 100, bao);
            image = bao.toByteArray();
        }

        if (parentGroup != null) {
            PersonGroup personGroup = parentGroup;
            // A wrapped group is unwrapped first, as in savePersonWithSurname.
            if (personGroup instanceof PersonGroupWrapper) {
                personGroup = ((PersonGroupWrapper) personGroup).wrappedGroup();
            }
            person.setParentGroup((OSBPersonGroupEntity) personGroup);
        }
        List<OSVFacialMatchGroup> authModels = new ArrayList<>();
        // The list is copied so later changes to facialMatchGroups do not affect the queued task.
        authModels.addAll(facialMatchGroups);
        AddPersonTask task = new AddPersonTask(this, person, image, authModels);
        new ActionTask(task).execute();
    }


    public void savePersonWithSurname(ArrayList<OSVFacialMatchGroup> facialMatchGroups,
                                      String personCode, String givenName, String familyName, int gender,
                                      String email, String phone, String description) {
        if (person == null) {
            startCacheLoad();
            return;
        }
        person.setPersonCode(personCode);
        person.setGivenName(givenName);
        person.setFamilyName(familyName);
        // For example, given name "Ann" and family name "Lee" give the full name "Ann Lee".
        person.setFullName(givenName + " " + familyName);
        person.setGenderType(gender);
        person.setEmail(email);
        person.setPhoneNum(phone);
        person.setDescription(description);

        person.setValidBeginTime(DateUtils.toXCTime(Calendar.getInstance()));
        person.setValidEndTime(DateUtils.toXCTime(DateUtils.addDays(Calendar.getInstance(), 730)));

        if (parentGroup != null) {
            PersonGroup personGroup = parentGroup;
            // A wrapped group is unwrapped first, because only the inner group can be cast to
            // OSBPersonGroupEntity.
            if (personGroup instanceof PersonGroupWrapper) {
                personGroup = ((PersonGroupWrapper) personGroup).wrappedGroup();
            }
            person.setParentGroup((OSBPersonGroupEntity) personGroup);
        }
        byte[] image = null;
        if (photo != null) {
            ByteArrayOutputStream bao = new ByteArrayOutputStream();
            photo.compress(Bitmap.CompressFormat.JPEG, 100, bao);
            image = bao.toByteArray();
        }

        List<OSVFacialMatchGroup> authModels = new ArrayList<>();
        authModels.addAll(facialMatchGroups);
        AddPersonTask task = new AddPersonTask(this, person, image, authModels);
        new ActionTask(task).execute();
    }

    public void finishAddPerson() {
        if (listener != null) {
            unregisterObservers();
            PictureSelection.getInstance().clearSelection();
            listener.onSuccess();
        }
    }

    /**
     * Callback from PagedRecordNavigationTask; "no data" is treated like success.
     */
    @Override
    public void onResult(XCError error) {
        if (KnownErrors.isEmptyError(error)
                || KnownErrors.isSameError(error, KnownErrors.integrateNoData)) {
            // cacheModel was set by navigateTo, which issued this task.
            List<OSVFacialMatchGroup> groups = cacheModel.getLoadedGroups();
            List<Marker> marks = new ArrayList<>();
            for (OSVFacialMatchGroup auth : groups) {
                marks.add((Marker) auth);
            }
            if (!ListUtils2.isEmpty(marks)) {
                ContentView contentView = view;
            }
        }
    }

    public void refreshGroups() {
        groupPresenter.loadRoot();
    }

    @Override
    public void update(Observable o, Object arg) {
        // Images arrive for any record, so only the one matching faceRecord is taken. The match is
        // by identity, so an equal but distinct object is ignored.
        if (o instanceof ElementImageSubject) {
            Map<String, Object> data = (Map<String, Object>) arg;
            final Bitmap bitmap = (Bitmap) data.get("image_load_bitmap");
            OSPFaceCaptureRecordEntity record = (OSPFaceCaptureRecordEntity) data.get("image_load_element");
            if (record != faceRecord) {
                return;
            }
            photo = bitmap;
            if (view == null) {
                return;
            }
            view.showBitmap(bitmap);
        } else if (o instanceof FaceCaptureNotifier) {
            Map<String, Object> data = (Map<String, Object>) arg;
            final Bitmap bitmap = (Bitmap) data.get("image_load_bitmap");
            FacialMatchMessage face = (FacialMatchMessage) data.get("image_load_face");
            // Same identity check as above, against the pending face.
            if (face != this.face) {
                return;
            }
            photo = bitmap;
            if (view == null) {
                return;
            }
            view.showBitmap(bitmap);
        }
    }

    public interface AddPersonListener {
        void onSuccess();
    }
}
