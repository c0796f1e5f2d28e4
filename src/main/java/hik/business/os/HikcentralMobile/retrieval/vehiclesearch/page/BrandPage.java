package hik.business.os.HikcentralMobile.retrieval.vehiclesearch.page;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.model.interfaces.VehicleBrandInfo;
import hik.business.os.HikcentralMobile.retrieval.vehiclesearch.contract.BrandContract;
import hik.business.os.HikcentralMobile.retrieval.vehiclesearch.view.FilterItemAdapter;
import hik.business.os.HikcentralMobile.widget.AnimeRelativeLayout;
import hik.common.os.hikcentral.widget.ClearEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * The BrandPage view for the vehicle search feature.
 */
public class BrandPage extends BaseView implements View.OnClickListener, BrandContract.BrandView {

    private ListView brandList; // 品牌列表
    private TextView titleText; // 标题文本
    private ImageView backButton; // 返回按钮
    private ImageView searchButton; // 搜索按钮
    private LinearLayout searchLayout; // 搜索布局
    private ClearEditText searchInput; // 搜索输入框
    private TextView cancelButton; // 取消按钮
    private RelativeLayout normalLayout; // 普通布局
    private AnimeRelativeLayout brandLayout; // 动画布局
    private BrandContract.BrandCallback callback; // 品牌回调
    private List<VehicleBrandInfo> brandItems = new ArrayList<VehicleBrandInfo>(); // 品牌列表
    private List<VehicleBrandInfo> filteredItems = new ArrayList<VehicleBrandInfo>(); // 过滤后的品牌列表
    private FilterItemAdapter adapter; // 品牌适配器

    public BrandPage(Context context, View parent) {
        super(context, parent);
    }

    public static BrandPage create(Context context, View parent) {
        BrandPage view = new BrandPage(context, parent);
        view.onCreateView();
        return view;
    }

    /**
     * 显示搜索模式。
     *
     * @param isSearchMode 是否为搜索模式。
     */
    private void showSearchMode(boolean isSearchMode) {
        normalLayout.setVisibility(isSearchMode ? View.GONE : View.VISIBLE);
        searchLayout.setVisibility(isSearchMode ? View.VISIBLE : View.GONE);
        if (isSearchMode) {
            // Search mode shows only the filtered brands. Normal mode also adds an "all" entry
            // through setItemsWithAll.
            adapter.setItems(filteredItems);
        } else {
            adapter.setItemsWithAll(brandItems);
        }
    }

    @Override
    public void showBrand(VehicleBrandInfo selectedBrand) {
        adapter.setSelectedItem(selectedBrand);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setBrandCallback(BrandContract.BrandCallback callback) {
        this.callback = callback;
    }

    @Override
    public void showBrands(List<VehicleBrandInfo> brands) {
        brandItems.clear();
        // A copy is kept in brandItems because searches filter against it, not against the
        // adapter's contents.
        brandItems.addAll(brands);
        adapter.setItemsWithAll(brands);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setLoading(boolean isLoading) {
        // The flag is ignored. Each call toggles the layout animation, so the open or closed state
        // depends on how many calls have been made.
        brandLayout.toggleAnimation();
    }

    @Override
    protected void initData() {
        titleText.setText(this.getContext().getResources().getString(R.string.os_hcm_VehicleBrand));
        adapter = new FilterItemAdapter(getContext());
        brandList.setAdapter(adapter);
        // Each init starts in normal mode with an empty filter and a cleared query.
        showSearchMode(false);
        filteredItems.clear();
        searchInput.getText().clear();
    }

    @Override
    protected void initListener() {
        brandList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The item is taken from the adapter because row positions differ between search
                // mode and normal mode.
                VehicleBrandInfo brand = (VehicleBrandInfo) adapterView.getAdapter().getItem(position);
                adapter.setSelectedItem(brand);
                callback.onBrandPicked(brand);
            }
        });

        backButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                hideSoftKeyboard(textView);
                filteredItems.clear();
                // An empty query clears the filtered list and returns false, and the list is not
                // refreshed.
                if (textView.getText().length() > 0) {
                    String keyword = textView.getText().toString();
                    for (VehicleBrandInfo brand : brandItems) {
                        // The match is a case-sensitive substring test on the brand name. For
                        // example, "Au" matches "Audi" but "au" does not.
                        if (brand.getName().contains(keyword)) {
                            filteredItems.add(brand);
                        }
                    }
                    adapter.setItems(filteredItems);
                    return true;
                } else {
                    return false;
                }
            }
        });

        brandLayout.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        brandList = (ListView) getRootView().findViewById(R.id.authentication_list_view);
        titleText = (TextView) getRootView().findViewById(R.id.authentication_title);
        backButton = (ImageView) getRootView().findViewById(R.id.back_image);
        brandLayout = (AnimeRelativeLayout) getRootView().findViewById(R.id.vehicel_brand);
        searchButton = (ImageView) getRootView().findViewById(R.id.search);
        normalLayout = (RelativeLayout) getRootView().findViewById(R.id.nomal_model);
        searchLayout = (LinearLayout) getRootView().findViewById(R.id.search_model);
        cancelButton = (TextView) getRootView().findViewById(R.id.search_cancel_text);
        searchInput = (ClearEditText) getRootView().findViewById(R.id.search_input);
    }

    @Override
    public void onClick(View view) {
        if (view == backButton) {
            setLoading(false);
            return;
        }
        if (view == searchButton) {
            showSearchMode(true);
            return;
        }
        if (view == cancelButton) {
            showSearchMode(false);
        }
    }
}
