package hik.business.os.HikcentralMobile.videoanalysis.control;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.videoanalysis.contract.ReportsContract;
import hik.business.os.HikcentralMobile.videoanalysis.contract.StatisticLevelContract;
import hik.business.os.HikcentralMobile.videoanalysis.view.CommonViewModule.StatisticLevelViewModule;

public class StatisticLevelControl extends BasePresenter implements
    StatisticLevelContract.IStatisticLevelControl {

  /**
   * People bounds are checked against 60; values above it only raise a toast and are still stored.
   */
  public static final int MAX_PEOPLE = 60;
  /**
   * Time bound in the same unit as the entered values; 60 * 60 = 3600, so entering 3601 shows the
   * range toast but is kept.
   */
  public static final int MAX_TIME = 60 * 60;
  private static final int LEFT_TIME_DEFULT = 5 * 60;
  private static final int RIGHT_TIME_DEFULT = 10 * 60;
  private static final int LEFT_PEOPLE_DEFULT = 5;
  private static final int RIGHT_PEOPLE_DEFULT = 10;
  private Context mContext;
  private StatisticLevelViewModule mStatisticLevelViewModule;
  private ReportsContract.IReportsControl mIReportsControl;

  /**
   * Starts at the defaults so the getters are meaningful before any text is typed.
   */
  private int leftTime = LEFT_TIME_DEFULT;
  private int rightTime = RIGHT_TIME_DEFULT;
  private int leftPeople = LEFT_PEOPLE_DEFULT;
  private int rightPeople = RIGHT_PEOPLE_DEFULT;
  private int analysisType = 0;
  private boolean hide = false;

  public StatisticLevelControl(Context context, StatisticLevelViewModule statisticLevelViewModule,
      ReportsContract.IReportsControl iReportsControl) {
    super(context);
    mContext = context;
    statisticLevelViewModule.setIStatisticLevelControl(this);
    mStatisticLevelViewModule = statisticLevelViewModule;
    mIReportsControl = iReportsControl;
  }

  /**
   * Called after every edit so the reports control can re-check whether its action can be enabled.
   */
  private void reportsBtnCanButtonClick() {
    mIReportsControl.hasItemData();
  }

  @Override
  public void leftTimeAfterTextChangedListener(Editable editable) {
    // Trimmed text goes straight to Integer.parseInt, so non-digit or out-of-int-range input
    // throws NumberFormatException.
    String time = editable.toString().trim();
    if (!TextUtils.isEmpty(time)) {
      leftTime = Integer.parseInt(time);
      if (leftTime > MAX_TIME) {
        mStatisticLevelViewModule.showToast(R.string.os_hcm_InputTimeRange);
      }
      // Left above right is only reported, never corrected; readers of the getters may see left >
      // right.
      if (leftTime > rightTime) {
        showTipToast();
      }
    } else {
      // Cleared field counts as 0, not as the default, so an empty box reads back as 0.
      leftTime = 0;
    }
    reportsBtnCanButtonClick();
  }

  /**
   * Empty body: the left-above-right checks currently have no visible effect.
   */
  private void showTipToast() {
  }

  @Override
  public void rightTimeAfterTextChangedListener(Editable editable) {
    String time = editable.toString().trim();
    if (!TextUtils.isEmpty(time)) {
      rightTime = Integer.parseInt(time);
      if (rightTime > MAX_TIME) {
        mStatisticLevelViewModule.showToast(R.string.os_hcm_InputTimeRange);
      }
      // Compares with the stored leftTime, which may be 0 if the left field was cleared.
      if (leftTime > rightTime) {
        showTipToast();
      }
    } else {
      rightTime = 0;
    }
    reportsBtnCanButtonClick();
  }

  @Override
  public void leftPoepleAfterTextChangedListener(Editable editable) {
    String people = editable.toString().trim();
    if (!TextUtils.isEmpty(people)) {
      leftPeople = Integer.parseInt(people);
      if (leftPeople > MAX_PEOPLE) {
        mStatisticLevelViewModule.showToast(R.string.os_hcm_InputPersonRange);
      }
      if (leftPeople > rightPeople) {
        showTipToast();
      }
    } else {
      // Cleared field counts as 0, matching the time fields.
      leftPeople = 0;
    }

    reportsBtnCanButtonClick();
  }

  @Override
  public void rightPeopleAfterTextChangedListener(Editable editable) {
    String people = editable.toString().trim();
    if (!TextUtils.isEmpty(people)) {
      rightPeople = Integer.parseInt(people);
      if (rightPeople > MAX_PEOPLE) {
        mStatisticLevelViewModule.showToast(R.string.os_hcm_InputPersonRange);
      }
      if (leftPeople > rightPeople) {
        showTipToast();
      }
    } else {
      rightPeople = 0;
    }

    reportsBtnCanButtonClick();
  }

  /**
   * Selecting waiting time sets analysis type 0; the view's hidden state is reapplied after the
   * switch because changeQueueState may show fields.
   */
  @Override
  public void clickWaitingTimeListener() {
    analysisType = 0;
    mStatisticLevelViewModule.changeQueueState(true);
    if (hide) {
      mStatisticLevelViewModule.hideAllExitText();
    }
  }

  @Override
  public void clickQueueLengthListener() {
    // Queue length is analysis type 1.
    analysisType = 1;
    mStatisticLevelViewModule.changeQueueState(false);
    if (hide) {
      mStatisticLevelViewModule.hideAllExitText();
    }
  }

  @Override
  public void hideSoftKeybord(View view) {
    mIReportsControl.hideSoftKeybord(view);
  }

  /**
   * Restores defaults in both the fields and the text boxes; setting the texts will likely fire
   * the change listeners again with the same values.
   */
  private void reset() {
    mStatisticLevelViewModule.changeQueueState(true);
    analysisType = 0;
    leftTime = LEFT_TIME_DEFULT;
    rightTime = RIGHT_TIME_DEFULT;
    leftPeople = LEFT_PEOPLE_DEFULT;
    rightPeople = RIGHT_PEOPLE_DEFULT;

    mStatisticLevelViewModule.setLeftTimeText(String.valueOf(leftTime));
    mStatisticLevelViewModule.setRightTimeText(String.valueOf(rightTime));
    mStatisticLevelViewModule.setLeftPeopleText(String.valueOf(leftPeople));
    mStatisticLevelViewModule.setRightPeopleText(String.valueOf(rightPeople));
  }

  public int getLeftTime() {
    return leftTime;
  }

  public int getRightTime() {
    return rightTime;
  }

  public int getLeftPeople() {
    return leftPeople;
  }

  public int getRightPeople() {
    return rightPeople;
  }

  /**
   * true hides the inputs and keeps the current values; false restores all defaults rather than
   * the previous entries.
   */
  public void hideEditText(boolean b) {
    hide = b;
    if (b) {
      mStatisticLevelViewModule.hideAllExitText();
    } else {
      reset();
    }
  }

  /**
   * 0 for waiting time, 1 for queue length, as set by the click listeners.
   */
  public int getAnalysisType() {
    return analysisType;
  }
}
