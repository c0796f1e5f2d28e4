package hik.business.os.HikcentralMobile.widget;

import android.content.Context;
import android.graphics.Bitmap;
import androidx.viewpager.widget.PagerAdapter;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import hik.business.os.HikcentralMobile.R;

import java.util.List;

/**
 * 显示图像的ViewPager
 *
 */
public class ImageViewPagerAdapter extends PagerAdapter {

    private List<Bitmap> bitmaps;
    private SparseArray<ImageViewTouch> touchViews;
    private SparseArray<ImageView> imageViews;
    private SparseArray<RelativeLayout> layouts;
    private LayoutInflater inflater;
    private int backgroundColor;

    /**
     * One page per bitmap, each on the background colour; the flag and the width are the
     * caller's display options and change nothing here.
     */
    public ImageViewPagerAdapter(Context context, List<Bitmap> bitmaps, int backgroundColor, boolean zoomable,
                                 int width) {
        this.inflater = LayoutInflater.from(context);
        this.bitmaps = bitmaps;
        this.backgroundColor = backgroundColor;
        this.touchViews = new SparseArray<>();
        this.imageViews = new SparseArray<>();
        this.layouts = new SparseArray<>();
    }

    /**
     * @return the zoomable image of the page at this position while it is built, else null
     */
    public ImageViewTouch getPicImageView(int position) {
        return touchViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // The per-position caches are cleared along with the view, so only live pages stay in
        // them.
        touchViews.remove(position);
        imageViews.remove(position);
        layouts.remove(position);
    }

    @Override
    public int getCount() {
        return bitmaps.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page is treated as changed, so notifyDataSetChanged rebuilds all of them.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.os_hcm_images_view_item_layout, null);
        // A null bitmap is allowed and leaves the page showing only its background colour.
        Bitmap bitmap = bitmaps.get(position);
        ImageViewTouch touchView = (ImageViewTouch) layout.findViewById(R.id.images_view_imageview);
        touchView.setBackgroundColor(backgroundColor);
        layout.setBackgroundColor(backgroundColor);
        if (bitmap != null) {
            // Passes true, so baseMatrix is reset and a new page starts unzoomed.
            touchView.setImageBitmapResetBase(bitmap, true);
        }
        container.addView(layout);
        touchViews.put(position, touchView);
        layouts.put(position, layout);
        // The layout is the page key; isViewFromObject compares it by identity.
        return layout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == (View) object;
    }
}
