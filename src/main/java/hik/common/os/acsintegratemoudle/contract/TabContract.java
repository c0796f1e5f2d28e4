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

        void showHistory(final List<String> histories);
    }

    public interface TabNavigator {

        void deleteHistory(final String keyword);

        void search(final int resourceType, final String keyword);


        void clearHistory();

        void cancel();
    }

}
