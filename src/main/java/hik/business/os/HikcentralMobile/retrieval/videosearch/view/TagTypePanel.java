/*
 * Runs a slide-in panel listing four tag types and marks the chosen one with a check image. A tap
 * stores the position as the type, since list order matches the type codes. It then repaints the
 * list, sends the type to SearchTagObservable and slides the panel shut. showPage only moves the
 * check mark without notifying, and every setLoading call toggles the panel's animation.
 */
package hik.business.os.HikcentralMobile.retrieval.videosearch.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.retrieval.videosearch.contract.VehicleSearchContract;
import hik.business.os.HikcentralMobile.retrieval.videosearch.observable.SearchTagObservable;
import hik.business.os.HikcentralMobile.widget.AnimeRelativeLayout;

/**
 * Panel for choosing which tag type the tag search looks for (0 all, 1 other, 2 event, 3 manual);
 * the choice goes to SearchTagObservable.
 */
public class TagTypePanel extends BaseView implements VehicleSearchContract.VehicleSearchView {
    /**
     * The array order is the type code: position 0 is All, and so on up to 3 for manual.
     */
    private static final int[] TAG_TYPE_NAMES = {R.string.os_hcm_All, R.string.os_hcm_Other,
            R.string.os_hcm_TagTypeEvent, R.string.os_hcm_TagTypeManual};

    private AnimeRelativeLayout panel;
    private ImageView backImage;
    private ListView typeList;
    private TagTypeAdapter adapter;
    /**
     * Starts at 0, so All is checked until a type is shown or tapped.
     */
    private int selectedType = 0;
    private VehicleSearchContract.VehicleSearchItem presenter;

    /**
     * Private, so panels come only from create, which always runs onCreateView before returning.
     */
    private TagTypePanel(View rootView) {
        super(rootView);
    }

    public static TagTypePanel create(View rootView) {
        TagTypePanel panel = new TagTypePanel(rootView);
        panel.onCreateView();
        return panel;
    }

    @Override
    public void showPage(int tagType) {
        // Sends nothing to SearchTagObservable, so reflecting a type already in use starts no new
        // search.
        selectedType = tagType;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showItem(VehicleSearchContract.VehicleSearchItem item) {
        presenter = item;
    }

    /**
     * Each call toggles the panel animation, whatever value is passed.
     */
    @Override
    public void setLoading(boolean loading) {
        // Back and item clicks both pass false here just to trigger the toggle that closes the
        // panel.
        panel.toggleAnimation();
    }

    @Override
    protected void initView() {
        panel = getRootView().findViewById(R.id.tag_type);
        backImage = getRootView().findViewById(R.id.back_image);
        typeList = getRootView().findViewById(R.id.tag_type_list);
    }

    @Override
    protected void initData() {
        adapter = new TagTypeAdapter();
        typeList.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setLoading(false);
            }
        });
        typeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is the tag type because the names array follows the type codes.
                selectedType = position;
                adapter.notifyDataSetChanged();
                // Sent before the panel closes, so observers get the type even while the panel is
                // animating shut.
                SearchTagObservable.getInstance().notifyTagType(selectedType);
                setLoading(false);
            }
        });
    }

    private class TagTypeAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return TAG_TYPE_NAMES.length;
        }

        @Override
        public Object getItem(int position) {
            // The item is its own position, the same as the type code.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View itemView = LayoutInflater.from(getContext())
                    .inflate(R.layout.os_hcm_item_list_stream_storage_type, parent, false);
            TextView typeText = itemView.findViewById(R.id.stream_storage_text);
            ImageView selectedImage = itemView.findViewById(R.id.stream_storage_selected_image);
            typeText.setText(TAG_TYPE_NAMES[position]);
            // Marks the text as selected so any selected-state styling applies to the checked row
            // only.
            typeText.setSelected(position == selectedType);
            // INVISIBLE rather than GONE keeps the check's space, so every row lines up the same.
            selectedImage.setVisibility(position == selectedType ? View.VISIBLE : View.INVISIBLE);
            return itemView;
        }
    }
}
