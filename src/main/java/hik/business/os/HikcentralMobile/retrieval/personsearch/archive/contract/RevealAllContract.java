package hik.business.os.HikcentralMobile.retrieval.personsearch.archive.contract;

import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.base.MvpView;
import hik.common.os.personanalysisbusiness.domian.OSPPersonFileEntity;

import java.util.ArrayList;

/**
 * Contract for the screen that lists every person file.
 */
public interface RevealAllContract {
    interface RevealAllContractView extends MvpView {
        /**
         * 设置页面标题
         */
        void setTitle(String title);
        /**
         * 显示所有档案记录
         */
        void showResults(ArrayList<OSPPersonFileEntity> items);
    }
    interface RevealAllPresenter extends BaseModel {
        /**
         * 查看所有档案
         */
        void loadPersonList();
    }
}
