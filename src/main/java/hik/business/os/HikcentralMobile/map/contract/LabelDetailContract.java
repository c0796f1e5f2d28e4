package hik.business.os.HikcentralMobile.map.contract;

import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.base.MvpView;
import hik.business.os.HikcentralMobile.core.model.interfaces.NamedCode;

/**
 * Contract for label details.
 */
public interface LabelDetailContract {

    interface IView extends MvpView<IControl> {
        /**
         * isAdmin lets the view decide whether to offer the edit and delete actions.
         */
        void updateLabelDetail(NamedCode label, boolean isAdmin);

        void onScreenOrientationChanged(boolean isNotch);
    }

    interface IControl extends BaseModel {

        void deleteLabel();

        void editLabel();

        void close();
    }

}
