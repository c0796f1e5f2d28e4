package hik.business.os.HikcentralMobile.view.view;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.constant.LOGICAL_RESOURCE_TYPE;

import java.util.List;

/**
 * 收藏页面中TabLayout和ViewPager之间的Adapter
 *
 */

public class FavoritesPagerAdapter extends FragmentPagerAdapter {
    // 实际显示的Fragment
    private List<Fragment> fragments;

    // 当前页面应该显示的单独的资源类型，包含有该资源类型下的特定资源
    private List<LOGICAL_RESOURCE_TYPE> resourceTypes;

    /**
     * Used both for inflating tab views and for reading title strings.
     */
    private Context context;

    public FavoritesPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    /**
     * 创建当前TabLayout中Tab的实际显示View
     * @param position   当前Tab所在的位置
     * @return          Tab显示的View
     */
    public View createTabView(final int position) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.os_hcm_item_tablayout_black_tab, null);
        TextView title = (TextView) view.findViewById(R.id.tab_title_text);
        // resourceTypes must have an entry for every fragment position, or this throws.
        title.setText(resourceTypes.get(position).getResId());
        return view;
    }

    /**
     * 设置当前View的数据
     * @param fragments     要显示的Fragment
     * @param resourceTypes     要显示的逻辑资源的类型（注意和Fragment的数量对应）
     */
    public void setData(List<Fragment> fragments, List<LOGICAL_RESOURCE_TYPE> resourceTypes) {
        this.fragments = fragments;
        this.resourceTypes = resourceTypes;
        // getCount reads the new fragment list, so both lists must be set before this
        // notification.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Before setData runs there are no pages, rather than a failure on a null list.
        int count = fragments == null ? 0 : fragments.size();
        return count;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment exists yet for the position, so
        // replacing the list does not replace pages already created.
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(resourceTypes.get(position).getResId());
    }
}
