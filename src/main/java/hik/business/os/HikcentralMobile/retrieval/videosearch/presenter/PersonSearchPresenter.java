package hik.business.os.HikcentralMobile.retrieval.videosearch.presenter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;

import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.business.notify.PersonImageSubject;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.business.os.HikcentralMobile.core.model.cache.PersonPager;
import hik.business.os.HikcentralMobile.core.model.cache.ResourceCache;
import hik.business.os.HikcentralMobile.core.model.interfaces.PersonInfo;
import hik.business.os.HikcentralMobile.retrieval.videosearch.contract.ImageSearchContract;
import hik.business.os.HikcentralMobile.retrieval.videosearch.observable.PersonSearchNotifier;
import hik.business.os.HikcentralMobile.retrieval.videosearch.view.PersonSearchDialog;
import hik.business.os.HikcentralMobile.retrieval.videosearch.view.PersonSearchFragment;
import hik.common.os.hcmbasebusiness.domain.OSBPersonEntity;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * Drives person search: it runs paged queries and photo loads in the background and hands the
 * chosen person and photo to PersonSearchNotifier.
 */
public class PersonSearchPresenter extends BasePresenter
        implements ImageSearchContract.ImageSearchListener, Observer {

    private Handler handler;

    private ImageSearchContract.ImageSearchView view;

    private PersonSearchDialog dialog;

    private PersonPager searchResult;

    /**
     * Used without a dialog, so selection and cancel do not dismiss anything.
     */
    public PersonSearchPresenter(View root) {
        super(root.getContext());
        handler = new Handler();
        dialog = null;
        view = PersonSearchFragment.create(root);
        view.setListener(this);
        // Observes person image loads until onDestroy unsubscribes, so the singleton keeps this
        // presenter alive until then.
        subscribe();
    }

    public PersonSearchPresenter(PersonSearchDialog dialog) {
        super(dialog.getActivity());
        handler = new Handler();
        this.dialog = dialog;
        view = PersonSearchFragment.create(dialog.getRootView());
        view.setListener(this);
        subscribe();

    }

    private void subscribe() {
        PersonImageSubject.getInstance().addObserver(this);
    }

    private void unsubscribe() {
        PersonImageSubject.getInstance().deleteObserver(this);
    }

    @Override
    public void onCancel() {
        if (dialog != null) {
            dialog.dismiss();
        }
        view.setLoading(false);
    }

    @Override
    public void onPersonSelected(PersonInfo person) {

        // A missing photo is loaded in the background first, and notifying and closing happen
        // after that load.
        Bitmap bitmap = person.getPhoto();
        if (bitmap == null) {
            PersonPhotoLoadTask task = new PersonPhotoLoadTask((OSBPersonEntity) person);
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            PersonSearchNotifier.getInstance().notifyPerson(person.getFullName(), bitmap);
            if (dialog != null) {
                dialog.dismiss();
            }
            view.setLoading(false);
        }
    }

    @Override
    public void onPageRequested(String name, PAGE_SERIAL pageRequest) {
        // Each request starts a new task, and overlapping tasks share the searchResult field.
        PersonSearchTask task = new PersonSearchTask(name, pageRequest);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void setLoading(boolean loading) {
        view.setLoading(loading);
    }

    /**
     * 销毁时候
     *
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        // Must run to stop the singleton from calling back into a destroyed presenter.
        unsubscribe();
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof PersonImageSubject) {
            Map<String, Object> data = (Map<String, Object>) arg;
            final Bitmap bitmap = (Bitmap) data.get("image_load_bitmap");
            final OSBPersonEntity person = (OSBPersonEntity) data.get("image_load_person");
            // Observers may be called from a worker thread, so the view update is posted to the
            // Handler's thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (view != null) {
                        view.showPersonImage((PersonInfo) person, bitmap);
                    }
                }
            });
        }
    }

    private class PersonSearchTask extends AsyncTask<Object, Void, Boolean> {

        private String name;

        private PAGE_SERIAL page;

        private XCError error;

        PersonSearchTask(String name, PAGE_SERIAL page) {
            this.error = new XCError();
            this.name = name;
            this.page = page;
        }

        @Override
        protected void onPreExecute() {


        }

        @Override
        protected Boolean doInBackground(Object... params) {
            return query(params);
        }

        protected Boolean query(Object... params) {

            // The pager is fetched by name from the shared cache, so the next and previous
            // requests continue the same search.
            searchResult = ResourceCache.getInstance().getPersonPager(name);

            switch (page) {
                case PAGE_FIRST:
                    searchResult.refresh(error);
                    break;
                case PAGE_NEXT:
                    searchResult.loadNext(error);
                    break;
                case PAGE_PREVIOUS:
                    searchResult.loadPrevious(error);
                    break;
                default:
                    break;
            }
            // Success means no error or a "no data" error, so an empty result still counts as
            // success.
            return KnownErrors.isSameError(error, KnownErrors.emptyError)
                    || KnownErrors.isSameError(error, KnownErrors.integrateNoData);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            handleResult(result);
        }

        protected void handleResult(Boolean result) {
            if (!result) {
                handleError(error);
            } else {
                List list = searchResult.getEntities();
                // When more pages exist the view is closed instead of showing the list.
                if (searchResult.hasMore()) {
                    view.close();
                } else {
                    List<PersonInfo> list2 = new ArrayList<>();
                    // Every entity is assumed to be an OSBPersonEntity that also implements
                    // PersonInfo, or the cast throws.
                    for (OSBPersonEntity item : (List<OSBPersonEntity>) list) {
                        list2.add((PersonInfo) item);
                    }
                    view.showPersons(list2, false);
                }


            }
        }
    }

    private class PersonPhotoLoadTask extends AsyncTask<Void, Void, Boolean> {

        private OSBPersonEntity person;

        private XCError error;

        private Bitmap photo;

        PersonPhotoLoadTask(OSBPersonEntity person) {
            this.error = new XCError();
            this.person = person;
        }

        protected void onPreExecute() {
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            return loadPhoto(params);
        }

        protected Boolean loadPhoto(Void... params) {
            // The true flag is passed through to requestPersonPhoto.
            byte[] rawImage = person.requestPersonPhoto(true, error);
            if (KnownErrors.isSameError(error, KnownErrors.emptyError)) {
                // An empty photo still counts as success and notifies with a null bitmap.
                if (rawImage == null || rawImage.length == 0) {
                    photo = null;
                } else {
                    // The decode can return null for data it cannot read, which is then passed on
                    // as the photo.
                    photo = BitmapFactory.decodeByteArray(rawImage, 0, rawImage.length);
                }
                return true;
            } else {
                return false;
            }

        }

        @Override
        protected void onPostExecute(Boolean result) {
            handleResult(result);
        }

        protected void handleResult(Boolean result) {
            if (!result) {
                handleError(error);
            } else {
                PersonSearchNotifier.getInstance().notifyPerson(person.getFullName(), photo);
                if (dialog != null) {
                    dialog.dismiss();
                }
                view.setLoading(false);
            }
        }
    }
}
