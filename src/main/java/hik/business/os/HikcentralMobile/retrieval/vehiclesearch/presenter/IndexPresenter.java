package hik.business.os.HikcentralMobile.retrieval.vehiclesearch.presenter;

import android.content.Context;
import android.view.View;

import hik.business.os.HikcentralMobile.retrieval.vehiclesearch.business.MarkFilterNotifier;
import hik.business.os.HikcentralMobile.retrieval.vehiclesearch.contract.MarkStatusCallback;
import hik.business.os.HikcentralMobile.retrieval.vehiclesearch.contract.MarkStatusView;
import hik.business.os.HikcentralMobile.retrieval.vehiclesearch.page.MarkStatusPage;

/**
 * 名单状态选择时的数据一致性处理,并显示到页面中
 */
public class IndexPresenter implements MarkStatusCallback {

    private MarkStatusView view;
    private IndexListener listener;

    public interface IndexListener {

        /**
         * 传回的名单类型信息
         * 
         * @param index 名单状态
         */
        void onIndexSelected(int index);
    }

    public IndexPresenter(Context context, View view) {
        this.view = MarkStatusPage.create(context, view);
        this.view.setMarkCallback(this);
    }

    @Override
    public void onMarkStatusSelected(int status) {
        // The status is posted before the listener runs; the listener field has no setter in this
        // class.
        MarkFilterNotifier.getInstance().notifyChanged(status);
        if (null != listener) {
            listener.onIndexSelected(status);
        }
        // Hides the picker page after every pick.
        setViewVisible(false);
    }

    /**
     * 显示/隐藏选择页面
     * 
     * @param visible 是否显示
     */
    public void setViewVisible(boolean visible) {
        if (view != null) {
            view.setLoading(visible);
        }
    }

    /**
     * 传递值给下层模块
     * 
     * @param index 界面反馈值
     */
    public void showIndex(int index) {
        if (view != null) {
            view.showMarkStatus(index);
        }
    }
}
