package hik.common.os.acsintegratemoudle.logicalresource.view;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import hik.common.os.acsintegratemoudle.R;

import java.util.List;

/**
 * setData must be called before any tab is created or any title is read. Until then, getCount
 * returns 0 but titles is null.
 */
public class SearchResultPagerAdapter extends FragmentPagerAdapter {
  private List<String> titles;
  private List<Fragment> fragments;
  private Context context;

  public SearchResultPagerAdapter(Context context, FragmentManager fm) {
    super(fm);
    this.context = context;
  }

  public View createTabView(final int position) {
    View tabView =
        LayoutInflater.from(context).inflate(R.layout.os_hcm_acs_item_tablayout_tab, null);
    TextView tabTitle = (TextView) tabView.findViewById(R.id.tab_title_text);
    // titles is expected to be at least as long as fragments, since positions come from the
    // fragment count.
    tabTitle.setText(titles.get(position));
    return tabView;
  }

  public void setData(List<Fragment> fragments, List<String> titles) {
    this.fragments = fragments;
    this.titles = titles;
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    // A null fragment list reports no pages instead of failing.
    return fragments == null ? 0 : fragments.size();
  }

  @Override
  public Fragment getItem(int position) {
    return fragments.get(position);
  }

  @Override
  public CharSequence getPageTitle(int position) {
    return titles.get(position);
  }
}
