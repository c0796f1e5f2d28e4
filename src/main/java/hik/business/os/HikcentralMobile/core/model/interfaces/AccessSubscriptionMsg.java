package hik.business.os.HikcentralMobile.core.model.interfaces;

public interface AccessSubscriptionMsg extends SubscriptionMessage {
    /**
     * 获取卡号
     * @return
     */
    String getCardNo();

    /**
     * Snapshot URL.
     */
    String getSnapUrl();

    /**
     * 认证结果
     * @return true 认证成功
     *          false 认证失败
     */
    boolean isAuthSuccess();
    /**
     * When true, read getVisitor; otherwise read getPerson.
     */
    boolean isVisitor();
    VisitorInfo getVisitorInfo();
    PersonInfo getPersonInfo();
    String getCardReaderName();
}
