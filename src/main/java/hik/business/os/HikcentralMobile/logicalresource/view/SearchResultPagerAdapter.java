package hik.business.os.HikcentralMobile.logicalresource.view;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;

import java.util.List;

/**
 * Holds one fragment and one title per tab; setData must pass lists of matching length, since
 * titles are indexed by fragment position.
 */
public class SearchResultPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles;
    private Context context;

    public SearchResultPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    public View createTabView(int index) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.os_hcm_item_tablayout_tab, null);
        TextView textView = (TextView) view.findViewById(R.id.tab_title_text);
        // Throws if setData has not been called yet or titles is shorter than the fragment list.
        textView.setText(titles.get(index));
        return view;
    }

    public void setData(List<Fragment> fragments, List<String> titles) {
        this.fragments = fragments;
        this.titles = titles;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Reports zero pages until setData supplies the fragments, so the pager can be attached
        // early.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Only called for positions below getCount, which is zero while fragments is null.
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
