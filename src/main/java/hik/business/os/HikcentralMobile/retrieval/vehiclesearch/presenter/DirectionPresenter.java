package hik.business.os.HikcentralMobile.retrieval.vehiclesearch.presenter;

import android.content.Context;
import android.view.View;

import hik.business.os.HikcentralMobile.core.constant.VEHICLE_DIRECTION;
import hik.business.os.HikcentralMobile.retrieval.vehiclesearch.business.DirectionNotifier;
import hik.business.os.HikcentralMobile.retrieval.vehiclesearch.contract.DirectionContract;
import hik.business.os.HikcentralMobile.retrieval.vehiclesearch.page.VehicleDirectionView;

/**
 * 车辆行驶方向页面显示，并将页面数据传递
 */
public class DirectionPresenter implements DirectionContract.DirectionCallback {

    private DirectionContract.DirectionView view;
    private DoneListener listener;

    public interface DoneListener {

        void onDone();
    }

    public DirectionPresenter(Context context, View view) {
        this.view = VehicleDirectionView.create(context, view);
        this.view.setDirectionCallback(this);
    }

    @Override
    public void onDirectionPicked(VEHICLE_DIRECTION vehicleDirection) {
        // The direction is posted before the listener runs and the picker page is hidden.
        DirectionNotifier.getInstance().notifyChanged(vehicleDirection);
        if (null != listener) {
            listener.onDone();
        }
        setViewVisible(false);
    }

    @Override
    public void onDirectionBack() {
        // With a listener set, the picker page is left for the listener to hide; without one, the
        // view hides it directly.
        if (null != listener) {
            listener.onDone();
        } else if (null != view) {
            view.setLoading(false);
        }
    }

    /**
     * type must be 3 for any direction to be listed; direction is matched against getValue.
     */
    public void setDirection(int type, int direction) {
        view.showRange(type, direction);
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
}
