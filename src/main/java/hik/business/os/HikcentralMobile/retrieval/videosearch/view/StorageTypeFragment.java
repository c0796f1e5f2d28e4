package hik.business.os.HikcentralMobile.retrieval.videosearch.view;

import android.content.Context;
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
import hik.business.os.HikcentralMobile.core.flurry.FlurryAnalysisEnum;
import hik.business.os.HikcentralMobile.core.flurry.FlurryLogger;
import hik.business.os.HikcentralMobile.retrieval.videosearch.contract.VideoSearchContract;
import hik.business.os.HikcentralMobile.retrieval.videosearch.observable.StreamStorageSettings;
import hik.business.os.HikcentralMobile.widget.AnimeRelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Panel for choosing which stream and storage the tag search uses; the choice goes to
 * StreamStorageSettings.
 */
public class StorageTypeFragment extends BaseView implements VideoSearchContract.VideoSearchView {
  private ListView storageList;
  private StorageTypeAdapter adapter;
  private List<Integer> storageTypes = new ArrayList<>();
  /**
   * Starts at type 0 until showPage or a tap changes it.
   */
  private int selectedStorage = 0;
  private AnimeRelativeLayout panel;
  private Context context;
  private ImageView backImage;
  private VideoSearchContract.VideoSearchItem presenter;

  public StorageTypeFragment(Context context, View rootView) {
    super(context, rootView);
    this.context =context;
  }

  public static StorageTypeFragment create(Context context, View rootView) {
    StorageTypeFragment fragment = new StorageTypeFragment(context, rootView);
    fragment.onCreateView();
    return fragment;
  }

  /**
   * Sets the selection shown on the list and installs a click handler that replaces the one from
   * initData.
   */
  @Override
  public void showPage(int index) {
    selectedStorage = index;
    storageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A tap logs the event, marks the new type, stores it in the shared settings and then
        // toggles the panel.
        FlurryLogger.logEvent(FlurryAnalysisEnum.SEARCH_TAGFILTERSTORAGESELECT);
        selectedStorage = adapter.getStorageType(position);
        // Redraws the rows so the check mark moves to the new choice.
        adapter.notifyDataSetChanged();
        StreamStorageSettings.getInstance().setStorageType(selectedStorage);
        setLoading(false);
      }
    });
  }

  @Override
  public void showItem(VideoSearchContract.VideoSearchItem item) {
    presenter = item;
  }

  /**
   * Each call toggles the panel animation, whatever value is passed.
   */
  @Override
  public void setLoading(boolean loading) {
    panel.toggleAnimation();
  }

  @Override
  protected void initData() {
    storageList = (ListView) getRootView().findViewById(R.id.stream_storage_list);
    adapter = new StorageTypeAdapter();
    // 0..3: main/sub stream on main storage, then main/sub stream on auxiliary storage
    storageTypes.add(0);
    storageTypes.add(1);
    storageTypes.add(2);
    storageTypes.add(3);
    storageList.setAdapter(adapter);
    storageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FlurryLogger.logEvent(FlurryAnalysisEnum.SEARCH_TAGFILTERSTORAGESELECT);
        selectedStorage = adapter.getStorageType(position);
        adapter.notifyDataSetChanged();
        StreamStorageSettings.getInstance().setStorageType(selectedStorage);
        setLoading(false);
      }
    });
  }

  @Override
  protected void initListener() {
    // Back toggles the panel with no change to the stored type.
    backImage.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        setLoading(false);
      }
    });
  }

  @Override
  protected void initView() {
    panel = getRootView().findViewById(R.id.storage_mode);
    backImage = getRootView().findViewById(R.id.back_image);
  }

  private class StorageTypeAdapter extends BaseAdapter {

    public Integer getStorageType(int position) {
      return storageTypes.get(position);
    }

    @Override
    public int getCount() {
      return storageTypes.size();
    }

    @Override
    public Object getItem(int position) {
      return getStorageType(position);
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      // Inflates a fresh row on every call, so each row is built from the current selection.
      View itemView = LayoutInflater.from(context)
          .inflate(R.layout.os_hcm_item_list_stream_storage_type, parent, false);
      TextView storageText = itemView.findViewById(R.id.stream_storage_text);
      ImageView storageSelectedImage = itemView.findViewById(R.id.stream_storage_selected_image);
      switch (storageTypes.get(position)) {
        case 0:
          storageText.setText(R.string.os_hcm_MainStreamMainStorage);
          break;
        case 1:
          storageText.setText(R.string.os_hcm_SubStreamMainStorage);
          break;
        case 2:
          storageText.setText(R.string.os_hcm_MainStreamAuxiliaryStorage);
          break;
        case 3:
          storageText.setText(R.string.os_hcm_SubStreamAuxiliaryStorage);
          break;
      }
      // Only the row whose type equals selectedStorage shows the check mark; the others keep their
      // space with INVISIBLE.
      if (storageTypes.get(position) == selectedStorage) {
        storageText.setSelected(true);
        storageSelectedImage.setVisibility(View.VISIBLE);
      } else {
        storageText.setSelected(false);
        storageSelectedImage.setVisibility(View.INVISIBLE);
      }
      return itemView;
    }
  }


}
