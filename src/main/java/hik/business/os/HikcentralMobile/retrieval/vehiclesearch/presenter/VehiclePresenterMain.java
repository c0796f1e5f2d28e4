package hik.business.os.HikcentralMobile.retrieval.vehiclesearch.presenter;

import android.content.Context;
import android.view.View;

import hik.business.os.HikcentralMobile.core.business.interaction.VehicleBrandLoader;
import hik.business.os.HikcentralMobile.core.business.interaction.action.ActionTask;
import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.business.os.HikcentralMobile.core.model.interfaces.VehicleBrandInfo;
import hik.business.os.HikcentralMobile.retrieval.vehiclesearch.business.VehicleBrandNotifier;
import hik.business.os.HikcentralMobile.retrieval.vehiclesearch.contract.BrandContract;
import hik.business.os.HikcentralMobile.retrieval.vehiclesearch.page.BrandPage;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆品牌选择的数据处理
 */
public class VehiclePresenterMain implements VehicleBrandLoader.BrandCallback, BrandContract.BrandCallback {

    private BrandContract.BrandView view;
    private DoneListener listener;

    public interface DoneListener {

        void onDone();
    }

    public VehiclePresenterMain(Context context, View view) {
        this.view = BrandPage.create(context, view);
        this.view.setBrandCallback(this);
        loadData();
    }

    private void loadData() {
        new ActionTask(new VehicleBrandLoader(this)).execute();
    }

    @Override
    public void onBrandsLoaded(XCError error, List<VehicleBrandInfo> list) {
        if (KnownErrors.isSameError(error, KnownErrors.emptyError)
                || KnownErrors.isSameError(error, KnownErrors.integrateNoData)) {
            // A null list leaves the page unchanged.
            if (list == null) {
                return;
            }
            // Passes a new list so the page does not hold the loader's list.
            List<VehicleBrandInfo> filterList = new ArrayList<>();
            filterList.addAll(list);
            view.showBrands(filterList);
        }
    }

    @Override
    public void onBrandPicked(VehicleBrandInfo item) {
        // listener is not null-checked, so setListener must be called before a brand can be
        // picked.
        listener.onDone();
        VehicleBrandNotifier.getInstance().notifyChanged(item);
    }

    /**
     * 设置监听器
     * 
     * @param listener 监听器
     */
    public void setListener(DoneListener listener) {
        this.listener = listener;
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
     * @param item 值
     */
    public void showItem(VehicleBrandInfo item) {
        // view is assigned in the constructor and not null-checked here.
        view.showBrand(item);
    }
}
