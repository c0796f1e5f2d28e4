package hik.business.os.HikcentralMobile.core.business.interaction;

import android.text.TextUtils;

import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.model.cache.PersonPager;
import hik.business.os.HikcentralMobile.core.model.cache.ResourceCache;
import hik.business.os.HikcentralMobile.core.model.control.VisitorRecord;
import hik.common.os.acsbusiness.domain.OSACVisitorEntity;
import hik.common.os.acsbusiness.domain.OSACVisitorService;
import hik.common.os.xcfoundation.XCError;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/*
 * 功能: 访客交互
 */

public class VisitorManager {
    /**
     * Created on the first call to getInstance(). There is no locking.
     */
    private static VisitorManager instance;

    public static VisitorManager getInstance() {
        if (instance == null) {
            instance = new VisitorManager();
        }
        return instance;
    }

    /**
     * 搜索访客
     * @param searchType 搜索类型
     * @param keyword   搜索关键字
     * @param callback  回调函数
     */
    public void searchVisitor(int searchType, String keyword, final ResultCallback<OSACVisitorEntity> callback) {
        // The request fills in this error on the io thread. The callback reads it later on the
        // main thread, after onNext.
        final XCError error = new XCError();
        Observable.create(new ObservableOnSubscribe<OSACVisitorEntity>() {
            @Override
            public void subscribe(ObservableEmitter<OSACVisitorEntity> e) throws Exception {
                final OSACVisitorEntity item = OSACVisitorService.searchVisitor(searchType, keyword, error);
                if (item != null) {
                    // A blank group name or person name is fetched before the item is emitted.
                    // Those fetches use their own error objects, so only the search error reaches
                    // the callback.
                    if (item.getParentGroup() != null && TextUtils.isEmpty(item.getParentGroup().getName())) {
                        item.getParentGroup().requestGroupInfo(new XCError());
                    }

                    if (item.getIOSBPersonEntity() != null && TextUtils.isEmpty(item.getIOSBPersonEntity().getFullName())) {
                        item.getIOSBPersonEntity().requestPersonInfo(new XCError());
                    }
                }
                if (item != null) {
                    e.onNext(item);
                }
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OSACVisitorEntity>() {
                    private boolean received;
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(OSACVisitorEntity value) {
                        // The callback runs on the main thread. It is not called if subscribe
                        // throws, because onError does nothing.
                        received = true;
                        callback.onResult(value, error);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        if (!received) {
                            callback.onResult(null, error);
                        }
                    }
                });
    }

    /**
     * 发送邮件
     * @param visitor 访客
     */
    public void sendMail(final VisitorRecord visitor) {
        // This does nothing for a null record or an empty ID.
        if (visitor == null || TextUtils.isEmpty(visitor.getID())) {
            return;
        }

        final String visitorId = visitor.getID();
        Observable.create(new ObservableOnSubscribe<XCError>() {
            @Override
            public void subscribe(ObservableEmitter<XCError> e) throws Exception {
                XCError error = new XCError();
                // The result is not reported to anyone, because every observer method here is
                // empty.
                OSACVisitorService.sendMail(visitorId, error);
                e.onNext(error);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<XCError>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(XCError error) {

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
     * 添加访客
     * @param record    访客信息
     * @param photo     照片数据
     */
    public void addVisitor(final VisitorRecord record, final byte[] photo, final CompletionCallback callback) {
        Observable.create(new ObservableOnSubscribe<XCError>() {
            @Override
            public void subscribe(ObservableEmitter<XCError> e) throws Exception {
                XCError error = new XCError();
                // The callback runs on the main thread with the error from addVisitor. It is not
                // called if addVisitor throws, because onError does nothing.
                OSACVisitorService.addVisitor(record, photo, error);
                e.onNext(error);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<XCError>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(XCError value) {
                        callback.onFinish(value);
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
     * 分页加载访客
     */
    public void loadVisitorPage(final String keyword, final PAGE_SERIAL pageSerial, final ResultCallback<PersonPager> callback) {
        Observable.create(new ObservableOnSubscribe<XCError>() {
            @Override
            public void subscribe(ObservableEmitter<XCError> e) throws Exception {
                XCError error = new XCError();
                // The pager is looked up by keyword and looked up again in onNext, so the callback
                // gets the pager from the cache. PAGE_PREVIOUS and other values skip loading but
                // still report the pager.
                PersonPager carSearch = ResourceCache.getInstance().getPersonPager(keyword);
                if (pageSerial == PAGE_SERIAL.PAGE_FIRST) {
                    carSearch.refresh(error);
                } else if (pageSerial == PAGE_SERIAL.PAGE_NEXT) {
                    carSearch.loadNext(error);
                }
                e.onNext(error);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<XCError>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(XCError value) {
                        callback.onResult(ResourceCache.getInstance().getPersonPager(keyword), value);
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
     * 结果回调接口
     * @param <T>   类型
     */
    public interface ResultCallback<T> {
        void onResult(T t, XCError error);
    }

    /**
     * 结果回调接口
     */
    public interface CompletionCallback {
        void onFinish(XCError error);
    }
}
