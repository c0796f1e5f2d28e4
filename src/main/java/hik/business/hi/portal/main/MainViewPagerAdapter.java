package hik.business.hi.portal.main;

import android.util.Log;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentPagerAdapter;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 主页面ViewPager adapter
 */

public class MainViewPagerAdapter extends FragmentPagerAdapter {

  private List<Fragment> mFragmentList = new ArrayList<>();
  private FragmentManager mFragmentManager;
  private Fragment mCurrentFragment;


  /**
   * Copies the given list, so later changes to the caller's list are not seen until setData is
   * called.
   */
  public MainViewPagerAdapter(FragmentManager fm, List<Fragment> data) {
    super(fm);
    mFragmentManager = fm;
    mFragmentList.addAll(data);
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    // Drops any fragment already held under this page's tag before the base class looks it up, so
    // each page gets a fresh fragment from getItem instead of a reused one.
    removeFragment(container, position);
    return super.instantiateItem(container, position);
  }

  /**
   * Builds the tag the base class uses for a page by calling its private makeFragmentName through
   * reflection; returns an empty string when the call fails.
   */
  private String getFragmentTag(int viewId, int position) {
    try {
      Class<FragmentPagerAdapter> cls = FragmentPagerAdapter.class;
      Method method = cls.getDeclaredMethod("makeFragmentName", int.class, long.class);
      method.setAccessible(true);
      String tag = (String) method.invoke(this, viewId, position);
      Log.e("12345", tag);
      return tag;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return "";
  }

  private void removeFragment(ViewGroup container, int index) {
    String tag = getFragmentTag(container.getId(), index);
    Fragment fragment = mFragmentManager.findFragmentByTag(tag);
    if (fragment == null)
      return;
    FragmentTransaction ft = mFragmentManager.beginTransaction();
    ft.remove(fragment);
    ft.commit();
    // Runs the removal at once, so the base instantiateItem cannot find the old fragment by its
    // tag.
    mFragmentManager.executePendingTransactions();
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    super.destroyItem(container, position, object);
  }

  @Override
  public int getCount() {
    return mFragmentList.size();
  }

  @Override
  public int getItemPosition(Object object) {
    return POSITION_NONE;
  }

  public Fragment getCurrentFragment() {
    return mCurrentFragment;
  }

  @Override
  public Fragment getItem(int position) {
    // An empty list gives null instead of an index error.
    if (mFragmentList.size() == 0) {
      return null;
    }
    return mFragmentList.get(position);
  }

  /**
   * The container argument is not used; the new list replaces the old one wholesale.
   */
  public void setData(ViewGroup container, List<Fragment> data) {
    mFragmentList.clear();
    mFragmentList.addAll(data);
    notifyDataSetChanged();
  }


  @Override
  public void setPrimaryItem(ViewGroup container, int position, Object object) {
    // Remembers the page currently shown so getCurrentFragment can return it.
    mCurrentFragment = (Fragment) object;
    super.setPrimaryItem(container, position, object);
  }
}
