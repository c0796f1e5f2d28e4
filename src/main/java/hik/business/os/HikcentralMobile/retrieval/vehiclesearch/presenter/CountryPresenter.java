package hik.business.os.HikcentralMobile.retrieval.vehiclesearch.presenter;

import android.content.Context;
import android.view.View;

import hik.business.os.HikcentralMobile.core.constant.COUNTRY_INDEX;
import hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.business.CountryIndexNotifier;
import hik.business.os.HikcentralMobile.retrieval.vehiclesearch.contract.CountryCallback;
import hik.business.os.HikcentralMobile.retrieval.vehiclesearch.contract.CountryView;
import hik.business.os.HikcentralMobile.retrieval.vehiclesearch.page.CountryPage;

/**
 * 将显示区域透传，获取区域值
 */
public class CountryPresenter implements CountryCallback {

    private CountryView view;
    private CountryListener listener;

    public CountryPresenter(Context context, View view) {
        this.view = CountryPage.create(context, view);
        this.view.setCountryCallback(this);
    }

    @Override
    public void onCountrySelected(COUNTRY_INDEX value) {
        // The notifier is posted before the listener, so notifier subscribers see the new value
        // first.
        CountryIndexNotifier.getInstance().postCountryIndex(value);
        // listener has no setter in this class, so this branch runs only if it is set elsewhere.
        if (null != listener) {
            listener.onCountrySelected(value);
        }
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
     * 传递值给车牌区域模块
     * @param index 车牌区域
     */
    public void showCountry(COUNTRY_INDEX index) {
        if (view != null) {
            view.showCountry(index);
        }
    }

    public interface CountryListener {

        void onCountrySelected(COUNTRY_INDEX value);
    }
}
