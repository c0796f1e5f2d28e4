package hik.business.os.HikcentralMobile.retrieval.personsearch.archive.view;

import android.content.Context;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.retrieval.personsearch.archive.screen.ArchiveRecordView;
import hik.business.os.HikcentralMobile.retrieval.personsearch.archive.screen.DateRangeFilterView;

/**
 * A popup holding the date-range calendar. When it is dismissed, it resets the filter button on
 * the record view.
 */
public class CalendarPopupWindow extends BasePopupWindow {

    private CalendarPresenter presenter;
    private ArchiveRecordView listener;

    public CalendarPopupWindow(Context context, ArchiveRecordView listener) {
        super(context);
        // Assigned after super returns, because bindListeners already ran during the super
        // constructor.
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.os_hcm_file_search_detail_calendar_layout;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void bindListeners() {
        // Created here and not in initViews; this runs during the super constructor, when only the
        // content view is available.
        final DateRangeFilterView calendar = new DateRangeFilterView(getContext(), getContentView());
        calendar.onCreateView();
        presenter = new CalendarPresenter(calendar, this);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Calls the listener set in the constructor; the popup must not be dismissed while that
        // field is still null.
        listener.resetFilterButton();
    }
}
