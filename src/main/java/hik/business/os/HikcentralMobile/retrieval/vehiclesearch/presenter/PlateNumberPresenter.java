package hik.business.os.HikcentralMobile.retrieval.vehiclesearch.presenter;

import android.content.Context;
import android.view.View;

import hik.business.os.HikcentralMobile.retrieval.vehiclesearch.business.BooleanNotifier;
import hik.business.os.HikcentralMobile.retrieval.vehiclesearch.business.PlateNoNotifier;
import hik.business.os.HikcentralMobile.retrieval.vehiclesearch.contract.PlateCallback;
import hik.business.os.HikcentralMobile.retrieval.vehiclesearch.contract.PlateView;
import hik.business.os.HikcentralMobile.retrieval.vehiclesearch.page.PlatePage;

/**
 * 车牌号码页面与数据一致性处理，车牌相关的值
 * 在各个页面显示之中传递
 */
public class PlateNumberPresenter implements PlateCallback {

    private PlateView view;
    private PlateListener listener;

    public interface PlateListener {

        void onDone();
    }

    public PlateNumberPresenter(Context context, View view) {
        this.view = PlatePage.create(context, view);
        this.view.setPlateCallback(this);
    }

    @Override
    public void onPlateConfirm(String number, boolean includeHistory) {
        // The plate number goes out before the page closes; includeHistory is posted only after
        // the picker page is hidden.
        PlateNoNotifier.getInstance().notifyChanged(number);
        if (null != listener) {
            listener.onDone();
        }
        // Unlike the back path, this reaches the view without a null check.
        view.setLoading(false);
        BooleanNotifier.getInstance().notifyChanged(includeHistory);
    }

    @Override
    public void onPlateFilter(String text, boolean includeHistory) {

    }

    @Override
    public void onBackPressed() {
        if (null != listener) {
            listener.onDone();
        }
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
     * 传递值给车牌号码模块
     * 
     * @param plateNo 车牌号码
     * @param isHistory 是否包含历史
     */
    public void showText(String plateNo, boolean isHistory) {
        if (view != null) {
            view.showPlate(plateNo, isHistory);
        }
    }
}
