package hik.business.os.HikcentralMobile.retrieval.personsearch.archive.screen;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.constant.GENDER;
import hik.business.os.HikcentralMobile.core.glide.ImageLoader;
import hik.business.os.HikcentralMobile.core.model.control.Person;
import hik.business.os.HikcentralMobile.core.model.control.PersonFile;
import hik.business.os.HikcentralMobile.retrieval.personsearch.archive.data.ArchiveDataObservable;
import hik.business.os.HikcentralMobile.retrieval.personsearch.archive.contract.ArchiveRecordContract.ArchiveRecordContractView;
import hik.business.os.HikcentralMobile.retrieval.personsearch.archive.contract.ArchiveRecordContract.ArchiveRecordPresenter;
import hik.business.os.HikcentralMobile.retrieval.personsearch.archive.view.ArchiveRecordCameraInfoActivity;
import hik.business.os.HikcentralMobile.retrieval.personsearch.archive.view.CalendarPopupWindow;
import hik.common.os.hcmbasebusiness.domain.OSBPersonEntity;
import hik.common.os.hikcentral.widget.xrecyclerview.XRecyclerView;
import hik.common.os.personanalysisbusiness.domian.OSPPersonFileDetailEntity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * Screen showing one person file's header and its paged list of capture records; it listens on
 * ArchiveDataObservable so a date range picked in the calendar popup reruns the search.
 */
public class ArchiveRecordView extends BaseView implements View.OnClickListener, ArchiveRecordContractView, FileSearchDetailAdapter.OnDetailClickListener, XRecyclerView.LoadingListener, Observer
{
    private ArchiveRecordPresenter presenter;
    private XRecyclerView recordList;

    private FileSearchDetailAdapter adapter;
    private ImageView personPictures;
    private TextView name;
    private TextView sex;
    private TextView personIdText;
    private TextView groups_info;
    private TextView fixed_telephone;
    private TextView email;
    private TextView note;
    private CalendarPopupWindow calendarPopupWindow;
    private View no_data_layout;
    private TextView similarity_text;
    private boolean showSimilarity;
    private TextView similarity_text_strange;
    private ImageView strangePictureImg;
    private TextView strangeGuidText;
    private TextView strangeSexText;
    private View normalPersonContainer;
    private View strangePersonContainer;
    private TextView deviceNameText;
    private View view_back_image;
    private ImageView calendarFilterBtn;

    public ArchiveRecordView(Activity context, View view)
    {
        super(context, view);
        // The BaseView setup runs here, so every field assigned in initView and initData is set
        // before any presenter callback can reach this view.
        onCreateView();
    }

    @Override
    public void detachObserver()
    {
        // The observable holds a reference to this view until this runs, so it must be called when
        // the screen is torn down or time updates keep reaching a dead view.
        ArchiveDataObservable.getInstance().deleteObserver(this);
    }

    @Override
    public void showStrangeInfo(int details, PersonFile file)
    {
        normalPersonContainer.setVisibility(View.GONE);
        strangePersonContainer.setVisibility(View.VISIBLE);
        strangeSexText.setText(details);
        strangeGuidText.setText(file.getFPID());
        deviceNameText.setText(file.getOwner().getName());

        if (showSimilarity)
        {
            similarity_text_strange.setVisibility(View.VISIBLE);
            // Similarity is shown as a bare number with a percent sign, so 87 becomes "87%".
            similarity_text_strange.setText(file.getSimilarity() + "%");
        } else
        {
            similarity_text_strange.setVisibility(View.GONE);
        }
        ImageLoader.load(getContext(),
                file,
                strangePictureImg,
                R.mipmap.os_hcm_photo_default);
    }

    @Override
    public void showPersonInfo(OSBPersonEntity osbPersonEntity)
    {
        normalPersonContainer.setVisibility(View.VISIBLE);
        strangePersonContainer.setVisibility(View.GONE);

        personIdText.setText(osbPersonEntity.getPersonCode());

        name.setText(osbPersonEntity.getFullName());
        fixed_telephone.setText(osbPersonEntity.getPhoneNum());

        sex.setText(GENDER.getGender(osbPersonEntity.getGenderType()).getResId());
        email.setText(osbPersonEntity.getEmail());
        note.setText(osbPersonEntity.getDescription());
        groups_info.setText(osbPersonEntity.getFullPath());
        // The cast below assumes every entity passed here is a Person; any other OSBPersonEntity
        // throws ClassCastException.
        deviceNameText.setText(presenter.getPersonFile().getOwner().getName());

        ((Person) osbPersonEntity)
                .setLoadPhoto(true);
        ImageLoader.load(getContext(), presenter.getPersonFile(), personPictures,
                R.mipmap.os_hcm_photo_default);
        if (showSimilarity)
        {
            similarity_text.setVisibility(View.VISIBLE);
            similarity_text.setText(presenter.getPersonFile().getSimilarity() + "%");
        } else
        {
            similarity_text.setVisibility(View.GONE);
        }
    }


    @Override
    public void onDetailClick(OSPPersonFileDetailEntity item)
    {
        Intent intent = new Intent(getContext(), ArchiveRecordCameraInfoActivity.class);
        // The record is handed to the next activity through the shared store under this key,
        // because the entity is not put into the Intent.
        SharedDataStore.getInstance().put("archive_record_entity", item);
        getContext().startActivity(intent);
    }

    @Override
    public void showSearchResults(ArrayList<OSPPersonFileDetailEntity> arrayList)
    {
        // A null or empty first page shows the no-data layout and empties the adapter, so no
        // earlier items stay listed under that layout.
        if (arrayList == null || arrayList.size() == 0)
        {
            no_data_layout.setVisibility(View.VISIBLE);
            adapter.setItems(new ArrayList<OSPPersonFileDetailEntity>());
        } else
        {
            no_data_layout.setVisibility(View.GONE);
            adapter.setItems(arrayList);
            adapter.countItems();
        }
    }

    public void resetFilterButton()
    {
        calendarFilterBtn.setSelected(false);
    }

    @Override
    public void appendSearchResults(ArrayList<OSPPersonFileDetailEntity> arrayList)
    {
        // Only a non-null empty page ends paging. A null page goes to addItems, where addAll on
        // null throws.
        if (arrayList != null && arrayList.size() == 0)
        {
            //没有更多的数据
            recordList.loadMoreComplete();
            recordList.setHasMore(false);
        } else
        {
            adapter.addItems(arrayList);

            recordList.loadMoreComplete();
        }
    }

    @Override
    protected void initData()
    {
        ArchiveDataObservable.getInstance().addObserver(this);
        // The unboxing throws NullPointerException if nothing was stored under "showsimility".
        // MatchedPictureAdapter writes this key before it opens the detail screen.
        showSimilarity = (Boolean) SharedDataStore.getInstance().get("showsimility");
    }

    @Override
    protected void initListener()
    {
        view_back_image.setOnClickListener(this);
        calendarFilterBtn.setOnClickListener(this);
    }

    @Override
    protected void initView()
    {
        no_data_layout = findViewById(R.id.file_search_detail_no_data_layout);
        recordList = ((XRecyclerView) findViewById(R.id.face_match_list));
        calendarFilterBtn = ((ImageView) findViewById(R.id.calendar_filter_btn));
        view_back_image = findViewById(R.id.view_back_image);
        personPictures = (ImageView) findViewById(R.id.person_pictures);
        name = ((TextView) findViewById(R.id.name));
        sex = ((TextView) findViewById(R.id.sex));
        personIdText = (TextView) findViewById(R.id.person_id);
        groups_info = ((TextView) findViewById(R.id.groups_info));
        fixed_telephone = ((TextView) findViewById(R.id.fixed_telephone));
        email = ((TextView) findViewById(R.id.email));
        note = ((TextView) findViewById(R.id.note));
        strangePictureImg = (ImageView) findViewById(R.id.strange_person_pictures);
        strangePersonContainer = findViewById(R.id.strange_person_container);
        normalPersonContainer = findViewById(R.id.normal_person_info_container);
        strangeGuidText = (TextView) findViewById(R.id.strange_guid);
        strangeSexText = (TextView) findViewById(R.id.strange_sex);
        deviceNameText = (TextView) findViewById(R.id.device_name);
        similarity_text = ((TextView) this.findViewById(R.id.similarity_text));
        similarity_text_strange = ((TextView) this.findViewById(R.id.similarity_text_strange));
        recordList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new FileSearchDetailAdapter(getContext());
        // Only load-more is enabled. onRefresh is empty, so pull-to-refresh would do nothing.
        recordList.setHasMore(true);
        recordList.setLoadingMoreEnabled(true);
        recordList.setPullRefreshEnabled(false);
        recordList.setLoadingListener(this);
        recordList.setAdapter(adapter);
        adapter.setOnDetailClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        if (v == view_back_image)
        {
            ((Activity) getContext()).finish();
        } else if (v == calendarFilterBtn)
        {
            // The button stays selected while the popup is open; resetFilterButton clears it.
            calendarFilterBtn.setSelected(true);
            if (calendarPopupWindow == null)
            {
                // The popup is created once and reused, so the dates picked earlier stay in it.
                calendarPopupWindow = new CalendarPopupWindow(getContext(), this);
            }
            calendarPopupWindow.showAtLocation(getRootView(), Gravity.TOP, 0, 0);
        }
    }

    @Override
    public void onLoadMore()
    {
        presenter.loadNextPage();
    }

    @Override
    public void onRefresh()
    {

    }

    @Override
    public void setPresenter(BaseModel presenter)
    {
        this.presenter = (ArchiveRecordPresenter) presenter;
    }

    @Override
    public void update(Observable o, Object arg)
    {
        if (o instanceof ArchiveDataObservable)
        {
            // The argument must be a Map that holds Calendar values under "start_time" and
            // "end_time". Any other type throws ClassCastException.
            Map map = (Map) arg;
            Calendar start = (Calendar) map.get("start_time");
            Calendar end = (Calendar) map.get("end_time");
            presenter.loadByTimeRange(start, end);
        }
    }
}
