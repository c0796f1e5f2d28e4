package hik.business.os.HikcentralMobile.view.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.constant.LOGICAL_RESOURCE_TYPE;

import java.util.List;

/**
 * @description: 收藏资源类型分页适配器<br>
 */
public class FavoritePagerAdapter extends FragmentPagerAdapter {
    /**
     * Adapter for the favourites pager; fragments and resourceTypes are set together and must have
     * the same order and length.
     */
    private List<Fragment> fragments;
    private List<LOGICAL_RESOURCE_TYPE> resourceTypes;
    private Context context;

    public FavoritePagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    public void setData(List<Fragment> fragments, List<LOGICAL_RESOURCE_TYPE> types) {
        this.fragments = fragments;
        this.resourceTypes = types;
        notifyDataSetChanged();
    }

    public View createTabView(int position) {
        // Inflated without a parent because TabLayout attaches the custom view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.os_hcm_item_tablayout_black_tab, null);
        TextView tabText = (TextView) view.findViewById(R.id.tab_title_text);
        tabText.setText(resourceTypes.get(position).getResId());
        return view;
    }

    @Override
    public int getCount() {
        // Reports no pages until setData is called, so the pager can be attached before the data
        // exists.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(resourceTypes.get(position).getResId());
    }

}
