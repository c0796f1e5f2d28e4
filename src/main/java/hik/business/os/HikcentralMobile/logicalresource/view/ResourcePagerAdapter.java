package hik.business.os.HikcentralMobile.logicalresource.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import hik.business.os.HikcentralMobile.R;

import java.util.List;

/**
 * Pager of caller-supplied fragments with titles kept parallel by position.
 */
public class ResourcePagerAdapter extends FragmentPagerAdapter {
    private Context context;
    private List<Fragment> fragments;
    private List<String> titles;

    public ResourcePagerAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    public void setData(List<Fragment> fragments, List<String> titles) {
        // Stores the lists as given, not copies; titles must have at least as many entries as
        // fragments.
        this.fragments = fragments;
        this.titles = titles;
        notifyDataSetChanged();
    }

    public View getTabView(int position) {
        // Inflated without a parent, so layout params from the item's root are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.os_hcm_item_tablayout_tab, null);
        TextView titleText = (TextView) view.findViewById(R.id.tab_title_text);
        titleText.setText(titles.get(position));
        return view;
    }

    @Override
    public int getCount() {
        // Zero until setData, so the pager shows nothing before data arrives.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
