package hik.business.os.HikcentralMobile.person.presenter;

import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.business.os.HikcentralMobile.core.model.cache.AccessGroupPager;
import hik.business.os.HikcentralMobile.core.model.cache.ResourceCache;
import hik.business.os.HikcentralMobile.person.contract.AccessGroupContract;
import hik.business.os.HikcentralMobile.person.manager.AccessGroupManager;
import hik.common.os.acsbusiness.domain.OSACAccessGroupEntity;
import hik.common.os.xcfoundation.XCError;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * Loads access groups through pager 1 of ResourceCache and keeps its own copy of the list for the
 * view.
 */
public class AccessGroupPresenter extends BasePresenter implements AccessGroupContract.Presenter {
    private AccessGroupPager accessGroupModel;
    private ArrayList<OSACAccessGroupEntity> accessGroups = new ArrayList<>();
    private AccessGroupContract.View2 view;

    public AccessGroupPresenter(AccessGroupContract.View2 view) {
        this.view = view;
        this.view.setPresenter(this);
        // The pager is shared through ResourceCache, so entities loaded earlier are visible here
        // as well.
        accessGroupModel = ResourceCache.getInstance().getAccessGroupPager(1);
        loadAccessGroups();
    }

    public void loadAccessGroups() {
        // Fetches the first page if either the manager or the pager has nothing cached; only when
        // both hold data is the cache shown without a request.
        if (AccessGroupManager.getInstance().getAccessGroups().isEmpty() || (accessGroupModel.getEntities().isEmpty())) {
            loadPage(PAGE_SERIAL.PAGE_FIRST);
        } else {
            // reuse the already cached entities
            accessGroups.clear();
            accessGroups.addAll(accessGroupModel.getEntities());
            view.showAccessGroups(accessGroups, accessGroupModel.hasMore());
        }
    }

    @Override
    public void loadPage(final PAGE_SERIAL pageSerial) {
        // refresh and loadNext fill the XCError in place, so the work runs on a background
        // scheduler and the result is delivered on the main thread.
        Observable.create(new ObservableOnSubscribe<XCError>() {
            @Override
            public void subscribe(ObservableEmitter<XCError> emitter) {
                XCError error = new XCError();
                if (pageSerial == PAGE_SERIAL.PAGE_FIRST) {
                    // A first page request drops the local copy before refreshing, so stale rows
                    // are not merged with the new result.
                    accessGroups.clear();
                    accessGroupModel.refresh(error);
                } else if (pageSerial == PAGE_SERIAL.PAGE_NEXT) {
                    accessGroupModel.loadNext(error);
                }
                emitter.onNext(error);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<XCError>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            public void onResult(XCError error) {
                view.hideLoading();
                // Only an empty error counts as success; the local list is then rebuilt from all
                // pager entities, not appended, so repeated pages never duplicate rows.
                if (KnownErrors.isSameError(error, KnownErrors.emptyError)) {
                    accessGroups.clear();
                    accessGroups.addAll(accessGroupModel.getEntities());
                    view.showAccessGroups(accessGroups, accessGroupModel.hasMore());
                } else {
                    handleError(error);
                }
            }

            @Override
            public void onNext(XCError value) {
                onResult(value);
            }

            // Stream errors are ignored, so the loading indicator is only hidden on onNext.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
