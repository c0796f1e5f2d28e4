package hik.business.os.HikcentralMobile.view.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseActivity;
import hik.business.os.HikcentralMobile.core.constant.LOGICAL_RESOURCE_TYPE;
import hik.business.os.HikcentralMobile.view.contract.TypeContract;
import hik.business.os.HikcentralMobile.view.viewlist.ResourceTypePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 收藏资源主界面<br>
 */
public class FavoritesActivity extends BaseActivity implements View.OnClickListener, TypeContract.TypeView {
    /**
     * Screen listing favourite resources, one tab and one lazily loaded fragment per logical
     * resource type supplied by the presenter.
     */
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private FavoritePagerAdapter pagerAdapter;
    private TypeContract.TypeSource presenter;
    private List<LOGICAL_RESOURCE_TYPE> resourceTypes;
    private ImageView backImage;

    @Override
    protected int getResourceId() {
        return R.layout.os_hcm_favorite_detail_layout;
    }

    @Override
    protected void initView() {
        backImage = (ImageView) findViewById(R.id.back_image);
        tabLayout = (TabLayout) findViewById(R.id.favorite_type_tab);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        pagerAdapter = new FavoritePagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Tabs are built from the adapter's pages, so they stay empty until setupTabs gives the
        // adapter its data.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter = new ResourceTypePresenter(this);
        List<Fragment> fragments = new ArrayList<>();
        List<LOGICAL_RESOURCE_TYPE> types = presenter.getTypes();
        for (LOGICAL_RESOURCE_TYPE type : types) {
            fragments.add(FavoriteResourceFragment.newInstance(type));
        }
        // With zero or one type there is nothing to switch between, so the tab strip is hidden
        // rather than showing a single tab.
        if (fragments.size() <= 1) {
            setTabLayoutVisible(false);
        }
        setupTabs(fragments, types);
    }

    /**
     * Data must reach the adapter before the loop, because setupWithViewPager only creates tabs
     * once getCount is non-zero.
     */
    private void setupTabs(List<Fragment> fragments, List<LOGICAL_RESOURCE_TYPE> types) {
        this.resourceTypes = types;
        pagerAdapter.setData(fragments, resourceTypes);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // Custom tab views replace the plain page titles; the index i lines up with
            // resourceTypes because both lists come from the same types.
            tab.setCustomView(pagerAdapter.createTabView(i));
        }
        // Keeping every page in memory stops fragments from being destroyed when swiping, so each
        // keeps its list and thumbnail timer.
        viewPager.setOffscreenPageLimit(fragments.size());
    }

    @Override
    protected void initListener() {
        backImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back_image) {
            finish();
        }
    }

    private void setTabLayoutVisible(boolean visible) {
        tabLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
