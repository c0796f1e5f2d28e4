package hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.modle;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.model.control.Person;
import hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.presenter.PersonListPresenter;
import hik.business.os.HikcentralMobile.widget.AnimeRelativeLayout;
import hik.common.os.hcmbasebusiness.domain.OSBPersonEntity;
import hik.common.os.hikcentral.widget.ToastUtil;
import hik.common.os.hikcentral.widget.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

/**
 * 门禁人员选择视图
 */
public class PersonSelectView extends BaseView implements View.OnClickListener, PersonChooseAdapter.OnSelectionChangedListener, XRecyclerView.LoadingListener {

  /**
   * Multi-select person picker with paged loading; selection of all the persons on the list is
   * counted against 16.
   */
  private ImageView backImage; // 返回按钮
  private TextView selectAllText; // 全选按钮
  private TextView okButton; // 选择完毕按钮
  private XRecyclerView personList; // 人员列表
  private TextView titleText; // 标题
  //人员适配器
  private PersonChooseAdapter adapter;
  private PersonListPresenter callback;

  /**
   * Holds the persons passed to setPersons; it is reset when the picker is confirmed or dismissed.
   */
  private ArrayList<OSBPersonEntity> allPersons = new ArrayList<>();

  //是否全选
  private boolean allSelected = true;

  /**
   * Persons whose isSelected flag was false when the list was handed in; the back button uses them
   * to restore the flags.
   */
  private ArrayList<OSBPersonEntity> selectedPersons;

  public PersonSelectView(Context context, View containerView) {
    super(context, containerView);
    onCreateView();
  }

  private void resetSelection() {
    allPersons.clear();
    adapter.clearSelectedPersons();
    allSelected = true;
  }

  public void setCallback(PersonListPresenter callback) {
    this.callback = callback;
  }

  /**
   * 设置前面已选人员
   */
  public void setPersons(ArrayList<OSBPersonEntity> entities) {
    selectedPersons = new ArrayList<>();
    // Only entries whose flag is false are kept here; they are later removed from the caller's
    // list.
    for (OSBPersonEntity entity : entities) {
      if (!((Person) entity).isSelected()) {
        selectedPersons.add(entity);
      }
    }
    String select = getContext().getResources().getString(R.string.os_hcm_Selected);
    // The count comes from the adapter's current selection, not from the entities just passed in.
    titleText.setText(select + "(" + adapter.getSelectedPersons().size() + ")");
    allPersons.clear();
    allPersons.addAll(entities);
    adapter.setPersons(allPersons);
    // This mutates the caller's list, so afterwards it holds only the entries whose flag was true.
    entities.removeAll(selectedPersons);
    selectAllText.setText(entities.size() == 16 ? R.string.os_hcm_DeselectAll : R.string.os_hcm_SelectAll);
    // All-selected is true only when exactly 16 flagged entries remain; for example, 15 leaves the
    // button reading Select All.
    allSelected = entities.size() == 16;
  }

  /**
   * 重置选择
   */
  public void reloadPersons() {
    adapter.setSelectedPersons(callback.getPersons());
    ((AnimeRelativeLayout) getRootView()).toggleAnimation();
  }

  /**
   * 加载更多人员
   */
  public void appendPersons(ArrayList<OSBPersonEntity> entities) {
    // An empty page ends paging. A null page still goes to the adapter.
    if (entities != null) {
      if (entities.size() == 0) {
        personList.loadMoreComplete();
        personList.setHasMore(false);
        return;
      }
    }
    adapter.appendPersons(entities);
    personList.loadMoreComplete();
  }

  @Override
  protected void initData() {
    adapter = new PersonChooseAdapter(getContext());
    adapter.setSelectionListener(this);
    personList.setLayoutManager(new LinearLayoutManager(getContext()));
    personList.setLoadingMoreEnabled(true);
    personList.setPullRefreshEnabled(false);
    personList.setLoadingListener(this);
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
      // Cancelling puts back each person's flag as it was when setPersons ran.
      for (OSBPersonEntity entity : selectedPersons) {
        ((Person) entity).setSelected(false);
      }
      allPersons.removeAll(selectedPersons);
      for (OSBPersonEntity entity : allPersons) {
        ((Person) entity).setSelected(true);
      }
    } else if (v == selectAllText) {
      // While not all are selected, a full count of 16 blocks selecting all and shows a toast
      // instead.
      if (!allSelected && adapter.getSelectedPersons().size() == 16) {
        ToastUtil.showShort(getContext(), R.string.os_hcm_NoMoreSelected);
        return;
      }
      allSelected = !allSelected;
      adapter.selectAll(allSelected);
      // Toggling all returns early so the current selection survives until back or OK is pressed.
      return;
    } else if (v == okButton) {
      ((AnimeRelativeLayout) getRootView()).toggleAnimation();
      callback.dispatchPersons(adapter.getSelectedPersons());
    } else {
      return;
    }
    // Back and OK both clear the picker state; clicks on other views returned earlier.
    resetSelection();
  }

  @Override
  public void onLoadMore() {
    callback.loadPersons();
  }

  @Override
  public void onRefresh() {

  }

  @Override
  public void onSelectionChanged() {
    ArrayList<OSBPersonEntity> persons = adapter.getSelectedPersons();
    String select = getContext().getResources().getString(R.string.os_hcm_Selected);
    titleText.setText(select + "(" + persons.size() + ")");
    int allCount = 0;
    for (OSBPersonEntity entity : adapter.getPersons()) {
      if (((Person) entity).isSelected()) {
        allCount++;
      }
    }
    // The button state depends on how many adapter persons have the selected flag, and it reads
    // Deselect All only at exactly 16.
    if (allCount == 16) {
      allSelected = true;
      selectAllText.setText(R.string.os_hcm_DeselectAll);
    } else {
      allSelected = false;
      selectAllText.setText(R.string.os_hcm_SelectAll);
    }
  }
}
