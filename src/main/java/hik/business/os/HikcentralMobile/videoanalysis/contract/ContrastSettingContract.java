package hik.business.os.HikcentralMobile.videoanalysis.contract;

import java.util.List;
import java.util.Map;

public interface ContrastSettingContract {
    interface IContrastSettingViewModule {
        void setIContrastSettingControl(IContrastSettingControl iContrastSettingControl);

        /**
         * Keys group the comparison settings rows shown in the dialog.
         */
        void updateListData(Map<String, List<Object>> result);
    }

    interface IContrastSettingControl {
        void dialogDimiss();

    }
}
