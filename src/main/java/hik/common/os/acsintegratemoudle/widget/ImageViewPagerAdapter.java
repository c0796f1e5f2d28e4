package hik.common.os.acsintegratemoudle.widget;

import android.content.Context;
import android.graphics.Bitmap;
import androidx.viewpager.widget.PagerAdapter;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import hik.business.os.HikcentralMobile.widget.ImageViewTouch;
import hik.common.os.acsintegratemoudle.R;

import java.util.List;

/**
 * One page per bitmap, each on the background colour.
 */
public class ImageViewPagerAdapter extends PagerAdapter {

  private int backgroundColor;
  private LayoutInflater inflater;
  private List<Bitmap> bitmaps;
  private SparseArray<ImageViewTouch> touchViews;
  private SparseArray<ImageView> imageViews;
  private SparseArray<RelativeLayout> layouts;

  public ImageViewPagerAdapter(Context context, List<Bitmap> bitmaps, int backgroundColor) {
    this.inflater = LayoutInflater.from(context);
    this.bitmaps = bitmaps;
    this.backgroundColor = backgroundColor;
    this.touchViews = new SparseArray<>();
    this.imageViews = new SparseArray<>();
    this.layouts = new SparseArray<>();
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
    // The views are cached by position, so a removed page's entries must be dropped here.
    // imageViews is never filled in this class.
    this.touchViews.remove(position);
    this.imageViews.remove(position);
    this.layouts.remove(position);
  }

  @Override
  public int getCount() {
    return this.bitmaps.size();
  }

  @Override
  public int getItemPosition(Object object) {
    // The value -2 is PagerAdapter.POSITION_NONE. It makes the pager rebuild every page on
    // notifyDataSetChanged, so changed bitmaps are shown.
    return -2;
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    RelativeLayout layout =
        (RelativeLayout)
            this.inflater.inflate(R.layout.os_hcm_acs_images_view_item_layout, null);
    Bitmap bitmap = this.bitmaps.get(position);
    ImageViewTouch touchView = (ImageViewTouch) layout.findViewById(R.id.images_view_imageview);
    touchView.setBackgroundColor(this.backgroundColor);
    layout.setBackgroundColor(this.backgroundColor);

    // A null bitmap leaves the page showing only the background colour.
    if (bitmap != null) {
      touchView.setImageBitmapResetBase(bitmap, true);
    }

    container.addView(layout);
    this.touchViews.put(position, touchView);
    this.layouts.put(position, layout);
    return layout;
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }
}
