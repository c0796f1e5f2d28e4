package hik.business.os.HikcentralMobile.retrieval.vehiclesearch.presenter;

import android.content.Context;
import android.view.View;

import hik.business.os.HikcentralMobile.retrieval.vehiclesearch.business.OwnerNameNotifier;
import hik.business.os.HikcentralMobile.retrieval.vehiclesearch.contract.OwnerCallback;
import hik.business.os.HikcentralMobile.retrieval.vehiclesearch.contract.OwnerView;
import hik.business.os.HikcentralMobile.retrieval.vehiclesearch.page.OwnerPage;

/**
 * 车主姓名的界面显示 和 页面中传回来的车主姓名值， 在显示页面中传递显示给输入车主姓名页面
 */
public class TextPresenter implements OwnerCallback {

    private OwnerView view;
    private TextListener listener;

    public interface TextListener {

        /**
         * 传回输入车主姓名信息
         * 
         * @param index 车主姓名
         */
        void onTextSelected(String index);
    }

    public TextPresenter(Context context, View view) {
        this.view = OwnerPage.create(context, view);
        this.view.setOwnerCallback(this);
    }

    @Override
    public void onOwnerSubmit(String owner) {
        // The owner name is posted as given, including null or empty text, before the listener and
        // page are updated.
        OwnerNameNotifier.getInstance().notifyChanged(owner);
        if (null != listener) {
            listener.onTextSelected(owner);
        }
        // Hides the picker page after every submit.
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
     * 传递值给车主姓名Text界面
     * 
     * @param index 页面点击的值
     */
    public void setText(String index) {
        if (view != null) {
            view.showOwner(index);
        }
    }
}
