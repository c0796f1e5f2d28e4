package hik.business.os.HikcentralMobile.videoanalysis.contract;

import android.text.Editable;
import android.view.View;

public interface StatisticLevelContract {
    /**
     * Queue statistics settings: a waiting time range and a queue length range.
     */
    interface IStatisticLevelViewModule {

        void setIStatisticLevelControl(IStatisticLevelControl control);

        /**
         * The flag picks between the waiting time and queue length modes.
         */
        void changeQueueState(boolean queueState);

        void hideAllExitText();

        void setLeftTimeText(String leftTimeEditStr);

        void setRightTimeText(String rightTimeEditStr);

        void setLeftPeopleText(String leftTimeEditStr);

        void setRightPeopleText(String rightTimeEditStr);
    }

    interface IStatisticLevelControl {

        void hideSoftKeybord(View view);

        void clickWaitingTimeListener();

        void clickQueueLengthListener();

        /**
         * Text watchers for the four range fields, called after each edit.
         */
        void leftTimeAfterTextChangedListener(Editable s);

        void rightTimeAfterTextChangedListener(Editable s);

        void leftPoepleAfterTextChangedListener(Editable s);

        void rightPeopleAfterTextChangedListener(Editable s);
    }
}
