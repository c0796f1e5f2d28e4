package hik.business.os.HikcentralMobile.me.guide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import hik.business.os.HikcentralMobile.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one image per guide page, in the same order as the text in GuideActivity.
 */
public class GuidePagerAdapter extends PagerAdapter {
    private List<Integer> imageIds;
    private Context context;

    public GuidePagerAdapter(Context context) {
        imageIds = new ArrayList<>();
        this.context = context;
        // List order is page order: index 0 here is shown with title 1.
        imageIds.add(R.mipmap.os_hcm_guide_portrait_screen);
        imageIds.add(R.mipmap.os_hcm_guide_person);
        imageIds.add(R.mipmap.os_hcm_guide_elevator);
        imageIds.add(R.mipmap.os_hcm_guide_radar);
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        // Undoes the addView in instantiateItem; the page object is the view itself.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return imageIds.size();
    }

    @Override
    public int getItemPosition(final Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.os_hcm_guide_page_item,
                container, false);
        // Position comes from the pager and stays below getCount, so get cannot go out of range.
        int imageReference = imageIds.get(position);
        ImageView imageView = itemView.findViewById(R.id.guide_page_item_image);
        imageView.setImageResource(imageReference);
        // The pager expects instantiateItem to attach the view to the container itself.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public boolean isViewFromObject(final View view, final Object object) {
        // Works because instantiateItem returns the inflated view as its key object.
        return view == object;
    }
}
