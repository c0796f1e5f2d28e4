package hik.common.os.acsintegratemoudle.logicalresource.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import hik.common.os.acsintegratemoudle.R;

import java.util.List;

/**
 * 页签
 */

public class TabPagerAdapter extends FragmentPagerAdapter {
    private Context context;
    private List<String> titles;
    private List<Fragment> fragments;

    /**
     * The fragments and titles stay null until setData is called.
     */
    public TabPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    // 返回指定页的Fragment
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * Both lists are kept by reference and should be the same length, because the titles are read
     * at the same positions as the pages.
     */
    public void setData(List<Fragment> fragments, List<String> titles) {
        this.fragments = fragments;
        this.titles = titles;
        notifyDataSetChanged();
    }

    public View createTabView(int pos) {
        // Inflating with a null parent drops the layout params of the root view; the caller gives
        // the tab its size.
        View view = LayoutInflater.from(context).inflate(R.layout.os_hcm_acs_item_tablayout_tab, null);
        TextView textView = (TextView) view.findViewById(R.id.tab_title_text);
        textView.setText(titles.get(pos));
        return view;
    }

    @Override
    public int getCount() {
        // Reports zero pages before setData runs, so the pager shows nothing and does not fail.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
