package hik.business.os.HikcentralMobile.retrieval.vehiclesearch.presenter;

import android.content.Context;
import android.view.View;

import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.business.interaction.VehicleColorLoader;
import hik.business.os.HikcentralMobile.core.business.interaction.action.ActionTask;
import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.business.os.HikcentralMobile.core.model.interfaces.VehicleTypeInfo;
import hik.business.os.HikcentralMobile.retrieval.vehiclesearch.business.ModelNotifier;
import hik.business.os.HikcentralMobile.retrieval.vehiclesearch.contract.TypeContract;
import hik.business.os.HikcentralMobile.retrieval.vehiclesearch.page.VehicleColorView;
import hik.common.os.xcfoundation.XCError;

import java.util.List;

/**
 * 车辆类型主页面与其它页面数据传递
 */
public class VehiclePresenter extends BasePresenter implements VehicleColorLoader.ColorCallback, TypeContract.TypeCallback {

    private TypeContract.TypeView view;
    private DoneListener listener;

    public interface DoneListener {

        void onDone();
    }

    public VehiclePresenter(Context context, View view) {
        this.view =  VehicleColorView.create(context, view);
        this.view.setTypeCallback(this);
        loadData();
    }

    private void loadData() {
        new ActionTask(new VehicleColorLoader(this)).execute();
    }

    @Override
    public void onColorsLoaded(XCError error, List<VehicleTypeInfo> clothesColorInfos) {
        // Types are shown only when the error equals emptyError; any other result goes to
        // handleError and the list stays unchanged.
        if (KnownErrors.isSameError(error, KnownErrors.emptyError)) {
            view.showTypes(clothesColorInfos);
        } else {
            handleError(error);
        }
    }

    @Override
    public void onTypePicked(VehicleTypeInfo item) {
        // The picked type is posted first, then the listener is told, then the picker page is
        // hidden.
        ModelNotifier.getInstance().notifyChanged(item);
        if (null != listener) {
            listener.onDone();
        }
        setViewVisible(false);
    }

    /**
     * Back posts no value but closes the page the same way a pick does.
     */
    @Override
    public void onTypeBack() {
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
     * 传递值给下层模块
     * 
     * @param item 界面值
     */
    public void showItem(VehicleTypeInfo item) {
        // view is assigned in the constructor and not null-checked here.
        view.showType(item);
    }
}
