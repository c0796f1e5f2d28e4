package hik.business.os.HikcentralMobile.retrieval.vehiclesearch.page;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.constant.COUNTRY_INDEX;
import hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.modle.AccessControlGeneralAdapter;
import hik.business.os.HikcentralMobile.retrieval.vehiclesearch.contract.CountryCallback;
import hik.business.os.HikcentralMobile.retrieval.vehiclesearch.contract.CountryView;
import hik.business.os.HikcentralMobile.widget.AnimeRelativeLayout;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;

/**
 * The CountryPage view for the vehicle search feature.
 */
public class CountryPage extends BaseView implements View.OnClickListener, CountryView {

    private ListView countryList; // 国家列表
    private TextView titleText; // 标题文本
    private ImageView backButton; // 返回按钮
    private AnimeRelativeLayout countryLayout; // 动画布局
    private CountryCallback callback; // 国家回调
    private List<COUNTRY_INDEX> countries = new ArrayList<COUNTRY_INDEX>(); // 国家列表
    private AccessControlGeneralAdapter adapter; // 国家适配器

    public CountryPage(Context context, View parent) {
        super(context, parent);
    }

    public static CountryPage create(Context context, View parent) {
        CountryPage view = new CountryPage(context, parent);
        view.onCreateView();
        return view;
    }

    @Override
    public void showCountry(COUNTRY_INDEX selectedCountry) {
        // The adapter only exists after initData has run, so a call before view creation is
        // ignored.
        if (adapter != null) {
            // indexOf gives -1 for a country not in the list, and that value is passed to the
            // adapter as it is.
            adapter.selectPosition(countries.indexOf(selectedCountry));
        }
    }

    @Override
    public void setCountryCallback(CountryCallback callback) {
        this.callback = callback;
    }

    @Override
    public void setLoading(boolean isLoading) {
        countryLayout.toggleAnimation();
    }

    @Override
    protected void initData() {
        titleText.setText(this.getContext().getResources().getString(R.string.os_hcm_SelectCountry));
        countries.clear();

        // Countries are listed in EnumSet (declaration) order, which fixes each country's row
        // position for showCountry.
        Iterator<COUNTRY_INDEX> countryIterator = EnumSet.allOf(COUNTRY_INDEX.class).iterator();
        while (countryIterator.hasNext()) {
            countries.add(countryIterator.next());
        }

        adapter = new AccessControlGeneralAdapter<COUNTRY_INDEX>(getContext(), countries);
        adapter.setGeneralType(AccessControlGeneralAdapter.GENERAL_TYPE.COUNTRY);
        countryList.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        getRootView().setOnClickListener(this);
        countryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                adapter.selectPosition(position);
                // Only a null selection list is checked here, not an empty one. The page is closed
                // only once the callback has been given a country.
                if (callback != null && adapter.getSelectedItems() != null) {
                    callback.onCountrySelected((COUNTRY_INDEX) adapter.getSelectedItems().get(0));
                    setLoading(false);
                }
            }
        });
        backButton.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        countryList = (ListView) getRootView().findViewById(R.id.authentication_list_view);
        titleText = (TextView) getRootView().findViewById(R.id.authentication_title);
        backButton = (ImageView) getRootView().findViewById(R.id.back_image);
        countryLayout = (AnimeRelativeLayout) getRootView().findViewById(R.id.country);
    }

    @Override
    public void onClick(View view) {
        if (view == backButton) {
            setLoading(false);
        }
    }
}
