package hik.business.os.HikcentralMobile.retrieval.personsearch.match.presenter;

import android.content.Context;
import android.text.TextUtils;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.config.AppPreferences;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.constant.REQUEST_TIME_TYPE;
import hik.business.os.HikcentralMobile.core.constant.TIME_FILTER_INTERVAL;
import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.business.os.HikcentralMobile.core.model.cache.FaceMatchRecordPager;
import hik.business.os.HikcentralMobile.core.model.control.FacialMatchGroupControl;
import hik.business.os.HikcentralMobile.core.model.control.Person;
import hik.business.os.HikcentralMobile.core.util.DateUtils;
import hik.business.os.HikcentralMobile.core.util.DateUtils;
import hik.business.os.HikcentralMobile.core.util.TimeZoneFormat;
import hik.business.os.HikcentralMobile.retrieval.common.listener.TimeFilterPresenter;
import hik.business.os.HikcentralMobile.retrieval.common.listener.TimeFilterView;
import hik.business.os.HikcentralMobile.retrieval.common.timefilter.TimeFilterNotifier;
import hik.business.os.HikcentralMobile.retrieval.common.presenter.TimeFilterPresenterImpl;
import hik.business.os.HikcentralMobile.retrieval.personsearch.match.MatchResult;
import hik.business.os.HikcentralMobile.retrieval.personsearch.match.PictureSelection;
import hik.business.os.HikcentralMobile.retrieval.personsearch.match.contract.MatchListContract;
import hik.business.os.HikcentralMobile.retrieval.personsearch.match.contract.MatchPersonContract;
import hik.common.os.hcmbasebusiness.domain.OSBPersonEntity;
import hik.common.os.hcmvideobusiness.domian.OSVFacialMatchGroup;
import hik.common.os.personanalysisbusiness.domian.OSPFaceMatchRecordEntity;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * Presents face-match results for the selected pictures: pages records through
 * FaceMatchRecordPager, groups them per picture and per person, and lays them out as flat rows for
 * the list adapter.
 */
public class MatchPresenter extends BasePresenter implements MatchListContract.MatchListPresenter,
        Observer {
    private FaceMatchRecordPager recordLoader;
    private MatchListContract.MatchListView view;
    private MatchPersonContract.MatchPersonPresenter detailPresenter;
    private List<OSVFacialMatchGroup> selectedGroups;
    private XCTime endTime = DateUtils.toXCTime(DateUtils.getTodayEnd());
    private XCTime startTime = DateUtils.toXCTime(DateUtils.getTodayStart());
    private TimeFilterPresenter timeFilterView;

    private boolean hasMore = false;
    private MatchResult resultStore;
    private boolean needsFirstLoad = true;

    private Context context;
    /**
     * Static, so every instance shares the last interval chosen; the constructor resets it to
     * TODAY each time a presenter is built.
     */
    public static TIME_FILTER_INTERVAL filterInterval;

    public MatchPresenter(Context context, MatchListContract.MatchListView view) {
        this.view = view;
        this.context = context;

        this.selectedGroups = new ArrayList<>();
        MatchPresenter.filterInterval = TIME_FILTER_INTERVAL.TODAY;
        this.view.setPresenter(this);


        // Time filter changes arrive through update(); onDestroy removes this observer again so a
        // finished screen stops receiving them.
        TimeFilterNotifier.getInstance().addObserver(this);

    }

    /**
     * Runs only once per presenter; later loads skip the filter-panel set-up because
     * needsFirstLoad stays false.
     */
    private void beginFirstLoad() {
        if (needsFirstLoad) {
            needsFirstLoad = false;
            view.initFilterPanel();
        }
    }

    /**
     * Runs on the io thread, so the blocking requests for a missing name or group name happen off
     * the main thread.
     */
    private void fillPersonInfo(OSBPersonEntity person) {
        if (TextUtils.isEmpty(person.getFullName())) {
            person.requestPersonInfo(new XCError());
        }

        if (person.getParentGroup() != null
                && TextUtils.isEmpty(person.getParentGroup().getName())) {
            person.getParentGroup().requestGroupInfo(new XCError());
        }
    }

    /**
     * Runs the page request and row layout on the io thread, then hands the resulting error code
     * to the main thread.
     */
    private void requestPage(final PAGE_SERIAL serial) {
        view.showLoading();
        io.reactivex.Observable.create(new ObservableOnSubscribe<XCError>() {
            @Override
            public void subscribe(ObservableEmitter<XCError> emitter) throws Exception {
                XCError error = new XCError();
                List<OSPFaceMatchRecordEntity> newData = new ArrayList<>();
                // A first page builds a new pager and a new MatchResult, so earlier rows are
                // dropped; later pages reuse both and append.
                if (serial == PAGE_SERIAL.PAGE_FIRST) {
                    recordLoader = new FaceMatchRecordPager(selectedGroups, startTime, endTime,
                            filterInterval == TIME_FILTER_INTERVAL.CUSTOM
                                    ? AppPreferences.getInstance().getTimeZones()
                                    : REQUEST_TIME_TYPE.CLIENT.getValue());
                    newData = recordLoader.refresh(error);

                    resultStore = new MatchResult();
                } else {
                    newData = recordLoader.loadNext(error);
                }

                hasMore = recordLoader.hasMore();

                int i = 0;
                FacialMatchGroupControl group;
                Person person;
                List<Person> persons;
                List<OSPFaceMatchRecordEntity> recordList;
                for (OSPFaceMatchRecordEntity record : newData) {
                    group = (FacialMatchGroupControl) record.getFacialMathGroup();
                    person = (Person) record.getPerson();
                    // A group already in the store is not reset again, so records from later pages
                    // add to its persons and records.
                    if (!resultStore.getPictures().contains(group)) {
                        // Reset on whichever page the group first comes, because the same group
                        // object may still hold records from an earlier search.
                        group.reset();
                        resultStore.getPictures().add(group);
                    }

                    persons = group.getPersons();
                    if (!persons.contains(person)) {
                        persons.add(person);

                        fillPersonInfo(record.getPerson());
                    }

                    // Records are keyed by person, so repeated records of one person collect into
                    // a single list.
                    if (!group.getMatchRecords().containsKey(person)) {
                        group.getMatchRecords().put(person, new ArrayList<>());
                    }
                    recordList = group.getMatchRecords().get(person);
                    recordList.add(record);
                }

                int pictureCount;
                int personIndex;
                // Each group takes one header row followed by one row per person.
                int row = 0;

                List<FacialMatchGroupControl> groups = resultStore.getPictures();
                for (i = 0; i < groups.size(); i++) {
                    group = groups.get(i);

                    // The first group starts expanded on a fresh search; on later pages each group
                    // keeps its expanded state.
                    if (serial == PAGE_SERIAL.PAGE_FIRST && i == 0) {
                        group.setMatching(true);
                    }

                    // Camera count 0 marks a header row and 1 a person row; the adapter uses it as
                    // the view type.
                    resultStore.getCameraCounts().put(row, 0);
                    // The time count holds the group index for each row, and the type count holds
                    // the person index within that group.
                    resultStore.getTimeCounts().put(row, i);
                    pictureCount = 0;
                    personIndex = 0;
                    for (Person key : group.getMatchRecords().keySet()) {
                        row++;
                        resultStore.getCameraCounts().put(row, 1);
                        resultStore.getTimeCounts().put(row, i);
                        resultStore.getTypeCounts().put(row, personIndex);

                        recordList = group.getMatchRecords().get(key);
                        pictureCount += recordList.size();

                        personIndex++;
                    }

                    // The selected index is set to the group's total record count across all its
                    // persons.
                    group.setSelectedIndex(pictureCount);
                    row++;
                }

                resultStore.setTotalCount(row);
                emitter.onNext(error);
                emitter.onComplete();
            }


        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<XCError>() {
                    private void handleResult(XCError error) {
                        view.dismissLoading();
                        view.hideLoading();
                        // Only a success code shows results; any other code goes to the shared
                        // error handling.
                        if (KnownErrors.isEmptyError(error)) {
                            view.showResult(resultStore, hasMore);
                        } else {
                            MatchPresenter.this.handleError(error);
                        }
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                    }

                    @Override
                    public void onNext(XCError xcError) {
                        handleResult(xcError);
                    }

                    // Errors thrown during loading are ignored here, so the loading indicator is
                    // not dismissed on that path.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void loadPage(PAGE_SERIAL serial) {

        // Without any selected picture no search is run; the user gets a toast instead.
        if (selectedGroups.isEmpty()) {
            view.showToast(
                    context.getApplicationContext().getResources().getString(R.string.os_hcm_PleaseEnterNecessary));
            return;
        }

        view.hideEmptyView();
        beginFirstLoad();
        requestPage(serial);
    }

    @Override
    public void setFilter(TimeFilterView view) {
        timeFilterView = new TimeFilterPresenterImpl();
        // The value 6 tags events from this filter; update() ignores notifications carrying any
        // other "from" value.
        timeFilterView.setFrom(6);
        timeFilterView.setView(view);
        view.setCallback(timeFilterView);
        timeFilterView.onFilterChanged(TIME_FILTER_INTERVAL.TODAY, DateUtils.getTodayStart(),
                DateUtils.getTodayEnd());
        timeFilterView.setEnabled(true);
    }

    @Override
    public void setPersonView(MatchPersonContract.MatchPersonView view) {
        detailPresenter = new MatchPersonPresenterImpl(context, view);
        detailPresenter.setListPresenter(this);
    }

    @Override
    public void setSelectedPictures(ArrayList<FacialMatchGroupControl> selectedPictures) {
        // A null selection leaves the current selection unchanged.
        if (selectedPictures == null) {
            return;
        }

        // Replaces the selection in place, so the list stays the same object given to a pager
        // already built.
        this.selectedGroups.clear();
        this.selectedGroups.addAll(selectedPictures);
        view.showPictures(selectedPictures);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        TimeFilterNotifier.getInstance().deleteObserver(this);

        // Clears the shared picture selection so the next screen starts empty.
        PictureSelection.getInstance().clearSelection();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Only checks the time zone settings once results exist, since there is nothing to
        // reformat before that.
        if (resultStore != null) {
            if (TimeZoneFormat.checkSettingChanged()
                    || TimeZoneFormat.checkOffsetChanged()) {
                view.refreshList();
            }
        }
    }

    @Override
    public void update(Observable observable, Object o) {
        Calendar startTime;
        Calendar endTime;
        if (observable instanceof TimeFilterNotifier) {
            Map<String, Object> dat = (Map<String, Object>) o;
            // Filters from other screens post to the same notifier; only those tagged 6 belong
            // here.
            if (!dat.get("from").equals(6)) {
                return;
            }

            filterInterval = (TIME_FILTER_INTERVAL) dat.get("time_filter_interval");
            startTime = (Calendar) dat.get("start_time");
            endTime = (Calendar) dat.get("end_time");

            // The new range is only stored; results refresh on the next loadPage call.
            this.startTime = DateUtils.toXCTime(startTime);
            this.endTime = DateUtils.toXCTime(endTime);

            view.showTimeFilter(startTime, endTime, filterInterval);
        }
    }
}
