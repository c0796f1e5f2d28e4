package hik.common.os.acsintegratemoudle.contract;

import androidx.fragment.app.Fragment;

import java.util.List;

/**
 * Tab hosting contract; the view receives a navigator it can call back into.
 */
public interface TabContract {
    public interface TabView {
        void setNavigator(final TabNavigator navigator);

        /**
         * Fragments and types are passed as parallel lists, matched by position.
         */
        void setTabs(final List<Fragment> tabs, final List<Integer> types);

        void setTabTitles(final List<String> types);
    }

    public interface TabNavigator {

        void selectTab(final String title);

        void addTab(final int index, final String title);


        void refresh();

        void clear();
    }

}
