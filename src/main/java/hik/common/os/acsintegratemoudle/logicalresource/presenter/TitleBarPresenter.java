package hik.common.os.acsintegratemoudle.logicalresource.presenter;

import hik.business.os.HikcentralMobile.core.base.Navigable;
import hik.common.os.acsintegratemoudle.contract.DialogContract;

/**
 * Title bar whose confirm action means back.
 */
public class TitleBarPresenter implements DialogContract.DialogCallback {

  private Navigable navigator;
  private DialogContract.DialogView view;

  public TitleBarPresenter(Navigable navigator, DialogContract.DialogView view) {
    this.navigator = navigator;
    this.view = view;
    this.view.setCallback(this);
  }

  @Override
  public void onConfirm() {
    // Confirm navigates back rather than closing a dialog.
    this.navigator.goBack();
  }

  public void setTitle(String title) {
    this.view.showMessage(title);
  }
}
