package hik.business.os.HikcentralMobile.logicalresource.contract;

import androidx.fragment.app.Fragment;

import java.util.List;

/**
 * 标签
 */
public interface TabContract {

    /**
     * 标签页View
     */
    interface TabView {

        /**
         * Searches the keyword among resources of the given tab's type.
         */
        void search(int resourceType, String keyword);

        void cancel();

        void clearHistory();

        void deleteHistory(String keyword);
    }

    interface TabPresenter {

        void bindTabView(TabView view);

        /**
         * Both lists are passed together and are expected to line up by position.
         */
        void setTabs(List<Fragment> fragmentList, List<Integer> fragmentPage);

        void showHistory(List<String> histories);
    }
}
