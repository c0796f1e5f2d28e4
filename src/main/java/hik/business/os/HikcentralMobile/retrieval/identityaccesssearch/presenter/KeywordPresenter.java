package hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.presenter;

import android.content.Context;
import android.view.View;

import hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.business.SearchTextNotifier;
import hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.contract.TextCallback;
import hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.contract.TextView2;
import hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.modle.NameInputPage;

/**
 * Presenter for the keyword input; a keyword goes to KeywordCondition and then to any listener.
 */
public class KeywordPresenter implements TextCallback {

    private TextView2 keywordView;

    public interface KeywordListener {
        void onKeywordSelected(String keyword);
    }

    /**
     * Has no setter here, so the listener stays null and only the condition is updated.
     */
    private KeywordListener listener;

    public void setLoading(boolean loading) {
        if (keywordView != null) {
            keywordView.setTextEnabled(loading);
        }
    }

    public void showKeyword(String keyword) {
        if (keywordView != null) {
            keywordView.setText(keyword);
        }
    }

    public KeywordPresenter(Context context, View rootView) {
        keywordView = NameInputPage.create(context, rootView);
        keywordView.setTextListener(this);
    }

    @Override
    public void onTextResult(String keyword) {
        SearchTextNotifier.getInstance().postKeyword(keyword);
        if (listener != null) {
            listener.onKeywordSelected(keyword);
        }

        // Passing false disables the keyword view once a keyword has been taken.
        setLoading(false);
    }
}
