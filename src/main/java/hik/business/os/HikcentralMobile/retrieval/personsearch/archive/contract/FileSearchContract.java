package hik.business.os.HikcentralMobile.retrieval.personsearch.archive.contract;

import android.graphics.Bitmap;

import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.base.MvpView;

/**
 * 搜索条件组合界面
 */

public interface FileSearchContract {
    /**
     * Gives the file search screen access to both the source list view and the condition view it
     * combines.
     */
    interface FileSearchContractView extends MvpView {
        ConditionContract.ConditionPresenterSource getCondition();
        ConditionSourceContract.ConditionSource getDateRange();
    }

    interface MatchPictureView {
        void showBitmapDialog(Bitmap bitmap);
    }
    /**
     * Has no methods of its own; it only ties the presenter type to BaseModel.
     */
    interface FileSearchPresenter extends BaseModel{

    }
}
