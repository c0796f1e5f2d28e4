package hik.business.os.HikcentralMobile.retrieval.videosearch.view;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.common.RightPopupDialog;
import hik.business.os.HikcentralMobile.core.util.ScreenUtils2;
import hik.business.os.HikcentralMobile.retrieval.videosearch.presenter.PersonSearchPresenter;

/**
 * Side panel that opens from the right and hosts the person search.
 */
public class PersonSearchDialog extends RightPopupDialog {
  private PersonSearchPresenter presenter;

  public static PersonSearchDialog newInstance() {
    PersonSearchDialog dialog = new PersonSearchDialog();
    return dialog;
  }

  @Override
  protected void initData() {
    // Creates the presenter once, so running initData again reuses it.
    if (presenter == null) {
      presenter = new PersonSearchPresenter(this);
    }
  }

  @Override
  protected int getResourceId() {
    return R.layout.os_hcm_dialog_person_search;
  }

  @Override
  protected int getLayoutWidth() {
    // About 36.6% of the screen width, e.g. 395 px on a 1080 px wide screen.
    return (int) (ScreenUtils2.getScreenWidth() * 0.366f);
  }

  @Override
  protected int getLayoutHeight() {
    // Full screen height minus the status bar, so the panel fits below it.
    return ScreenUtils2.getScreenHeight() - ScreenUtils2.getStatusBarHeight();
  }
}
