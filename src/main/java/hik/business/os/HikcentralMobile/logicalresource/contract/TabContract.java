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
         * Index is the insertion position of the tab.
         */
        void addTab(int index, String title);

        void clearTabs();

        void refreshTabs();

        void selectTab(String title);
    }

    interface TabPresenter {

        void bindTabView(TabView view);

        /**
         * Both lists are passed together and are expected to line up by position.
         */
        void onTabFragments(List<Fragment> fragmentList, List<Integer> fragmentPage);

        void onTabTitles(List<String> titleList);
    }
}
