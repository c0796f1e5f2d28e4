package hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.modle;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.model.control.Person;
import hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.presenter.SelectedPersonPresenter;
import hik.business.os.HikcentralMobile.widget.AnimeRelativeLayout;
import hik.common.os.hcmbasebusiness.domain.OSBPersonEntity;
import hik.common.os.hikcentral.widget.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

/**
 * 门禁人员筛选视图
 */
public class SinglePersonSelectView extends BaseView implements View.OnClickListener, PersonChooseAdapter.OnSelectionChangedListener {

  /**
   * Picker for persons that are already chosen; all of them start selected and there is no paging.
   */
  private ImageView backImage;
  private XRecyclerView personList;
  private TextView selectAllText;
  private TextView okButton;
  private TextView titleText;
  private PersonChooseAdapter adapter;
  private SelectedPersonPresenter callback;

  private ArrayList<OSBPersonEntity> allPersons = new ArrayList<>();
  private boolean allSelected = true; //是否全选

  public SinglePersonSelectView(Context context, View rootView) {
    super(context, rootView);
    onCreateView();
  }

  public void resetSelection() {
    allPersons.clear();
    adapter.clearSelectedPersons();
    allSelected = true;
  }

  public void setCallback(SelectedPersonPresenter callback) {
    this.callback = callback;
  }

  public void setPersons(ArrayList<OSBPersonEntity> entities) {
    String select = getContext().getResources().getString(R.string.os_hcm_Selected);
    // The title count is the size of the incoming list, because every entry starts selected.
    titleText.setText(select + "(" + entities.size() + ")");
    allPersons.clear();
    allPersons.addAll(entities);
    adapter.setPersons(allPersons);
    // The same list is passed as both the persons and the selection, so everything begins
    // selected.
    adapter.setSelectedPersons(allPersons);
    selectAllText.setText(R.string.os_hcm_DeselectAll);
  }

  public void hideConditionView() {
    ((AnimeRelativeLayout) getRootView()).toggleAnimation();
  }

  @Override
  protected void initData() {
    adapter = new PersonChooseAdapter(getContext());
    adapter.setSelectionListener(this);
    personList.setLayoutManager(new LinearLayoutManager(getContext()));
    personList.setLoadingMoreEnabled(false);
    personList.setPullRefreshEnabled(false);
    personList.setAdapter(adapter);
  }

  @Override
  protected void initListener() {
    backImage.setOnClickListener(this);
    selectAllText.setOnClickListener(this);
    okButton.setOnClickListener(this);
  }

  @Override
  protected void initView() {
    // The title container gets this as its click listener, but onClick ignores it, so taps on the
    // title are swallowed.
    findViewById(R.id.title_container).setOnClickListener(this);
    backImage = (ImageView) getRootView().findViewById(R.id.back_image);
    titleText = (TextView) getRootView().findViewById(R.id.select_person_title_text);
    personList = (XRecyclerView) findViewById(R.id.person_list);
    selectAllText = (TextView) findViewById(R.id.select_all_text);
    okButton = (TextView) findViewById(R.id.btn_ok);
  }

  @Override
  public void onClick(View v) {
    if (v == backImage) {
      ((AnimeRelativeLayout) getRootView()).toggleAnimation();
      // Cancelling sets every person's flag back to selected, undoing any deselection.
      for (OSBPersonEntity entity : allPersons) {
        ((Person) entity).setSelected(true);
      }
    } else if (v == selectAllText) {
      allSelected = !allSelected;
      selectAllText.setText(allSelected ? R.string.os_hcm_DeselectAll : R.string.os_hcm_SelectAll);
      adapter.selectAll(allSelected);
      return;
    } else if (v == okButton) {
      ((AnimeRelativeLayout) getRootView()).toggleAnimation();
      callback.notifySelected(adapter.getSelectedPersons());
    } else {
      return;
    }
    resetSelection();
  }

  @Override
  public void onSelectionChanged() {
    ArrayList<OSBPersonEntity> persons = adapter.getSelectedPersons();
    String select = getContext().getResources().getString(R.string.os_hcm_Selected);
    titleText.setText(select + "(" + persons.size() + ")");
    // All-selected here means the selection count equals the list size, with no fixed cap of 16.
    if (persons.size() == allPersons.size()) {
      allSelected = true;
      selectAllText.setText(allSelected ? R.string.os_hcm_DeselectAll : R.string.os_hcm_SelectAll);
    } else {
      allSelected = false;
      selectAllText.setText(allSelected ? R.string.os_hcm_DeselectAll : R.string.os_hcm_SelectAll);
    }
  }
}
