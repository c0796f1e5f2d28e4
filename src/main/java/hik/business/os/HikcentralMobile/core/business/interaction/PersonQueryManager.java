package hik.business.os.HikcentralMobile.core.business.interaction;

import android.util.Pair;

import hik.business.os.HikcentralMobile.core.model.cache.PersonCustomFieldPager;
import hik.business.os.HikcentralMobile.core.model.cache.PersonGroupPager;
import hik.business.os.HikcentralMobile.core.model.interfaces.PersonGroup;
import hik.common.os.hcmbasebusiness.domain.OSBCustomFieldEntity;
import hik.common.os.hcmbasebusiness.domain.OSBPersonEntity;
import hik.common.os.xcfoundation.XCError;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * Runs each person query on a background scheduler and delivers the result to its listener on the
 * Android main thread.
 */
public class PersonQueryManager {

    private static PersonQueryManager instance;

    private PersonQueryManager() {

    }

    /**
     * The lock is taken on every call, so at most one instance is ever created.
     */
    public static PersonQueryManager getInstance() {
        synchronized (PersonQueryManager.class) {
            if (null == instance) {
                instance = new PersonQueryManager();
            }
        }
        return instance;
    }

    public interface PersonQueryListener {
        void onPersonsQueried(ArrayList<OSBPersonEntity> persons, XCError error);
    }

    /**
     * Obtain person list through the shared {@link PersonGroupPager}.
     *
     * @param listener action result listener
     */
    public void queryAllPersons(final PersonQueryListener listener) {
        final XCError xcError = new XCError();
        Observable.create(new ObservableOnSubscribe<ArrayList<OSBPersonEntity>>() {
            @Override
            public void subscribe(ObservableEmitter<ArrayList<OSBPersonEntity>> emitter) {
                // The error is filled in on the worker thread and read on the main thread only
                // after onNext, so the listener sees its final state.
                emitter.onNext(PersonGroupPager.instance.loadNext(xcError));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Consumer<ArrayList<OSBPersonEntity>>() {
                    @Override
                    public void accept(ArrayList<OSBPersonEntity> persons) {
                        listener.onPersonsQueried(persons, xcError);
                    }
                });
    }

    /**
     * Obtain person list of a specific group.
     *
     * @param listener action result listener
     */
    public void queryPersons(final PersonGroup group, final PersonQueryListener listener) {
        final XCError error = new XCError();
        Observable.create(new ObservableOnSubscribe<ArrayList<OSBPersonEntity>>() {
            @Override
            public void subscribe(ObservableEmitter<ArrayList<OSBPersonEntity>> emitter) {
                // The group is cast to the control PersonGroup type, so passing any other
                // PersonGroup implementation throws here.
                emitter.onNext(new PersonGroupPager((hik.business.os.HikcentralMobile.core.model.control.PersonGroup) group).refresh(error));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Consumer<ArrayList<OSBPersonEntity>>() {
                    @Override
                    public void accept(ArrayList<OSBPersonEntity> persons) {
                        listener.onPersonsQueried(persons, error);
                    }
                });
    }

    public void queryPersonsByCustomFields(final ArrayList<Pair<OSBCustomFieldEntity, ArrayList<String>>> customFields,
                                           final String txt, final PersonQueryListener listener) {
        final XCError error = new XCError();
        // Works on a copy so that later changes to the caller's list do not affect the query
        // running in the background.
        final ArrayList<Pair<OSBCustomFieldEntity, ArrayList<String>>> fields = new ArrayList<
                Pair<OSBCustomFieldEntity, ArrayList<String>>>();
        fields.addAll(customFields);
        Observable.create(new ObservableOnSubscribe<ArrayList<OSBPersonEntity>>() {
            @Override
            public void subscribe(ObservableEmitter<ArrayList<OSBPersonEntity>> emitter) {
                // Loads from the first page; the pager is built with the copied fields and the
                // search text.
                emitter.onNext(new PersonCustomFieldPager(fields, txt).refresh(error));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Consumer<ArrayList<OSBPersonEntity>>() {
                    @Override
                    public void accept(ArrayList<OSBPersonEntity> persons) {
                        listener.onPersonsQueried(persons, error);
                    }
                });
    }

    /**
     * Obtain person list through the shared {@link PersonCustomFieldPager}.
     *
     * @param listener action result listener
     */
    public void queryPersonsFromCache(final PersonQueryListener listener) {
        final XCError xcError = new XCError();
        Observable.create(new ObservableOnSubscribe<ArrayList<OSBPersonEntity>>() {
            @Override
            public void subscribe(ObservableEmitter<ArrayList<OSBPersonEntity>> emitter) {
                emitter.onNext(PersonCustomFieldPager.instance.loadNext(xcError));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Consumer<ArrayList<OSBPersonEntity>>() {
                    @Override
                    public void accept(ArrayList<OSBPersonEntity> persons) {
                        listener.onPersonsQueried(persons, xcError);
                    }
                });
    }
}
