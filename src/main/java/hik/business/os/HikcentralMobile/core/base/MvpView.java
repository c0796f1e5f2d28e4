package hik.business.os.HikcentralMobile.core.base;

/**
 * MVP视图接口
 */
@Deprecated
public interface MvpView<T extends BaseModel> {

    /**
     * 设置中介
     *
     * @param presenter 中介
     */
    @Deprecated
    void setPresenter(T presenter);

    /**
     * 显示正在操作
     */
    @Deprecated
    void showLoading();

    /**
     * 操作完毕, 取消 {@link #showLoading()}
     */
    @Deprecated
    void dismissLoading();

    /**
     * 显示toast提示框
     *
     * @param resID 显示的资源id
     */
    @Deprecated
    void showToast(int resID);
}
