package hik.business.os.HikcentralMobile.core.model.interfaces;

public interface AccessSubscriptionMsg extends SubscriptionMessage {
    /**
     * 获取snapKey
     * @return
     */
    String getSnapKey();

    /**
     * Snapshot URL; isSnapped tells whether a face picture exists.
     */
    String getSnapUrl();

    /**
     * 判断抓拍到人脸的结果
     * @return true 抓拍到图片
     *          false 没有
     */
    boolean isSnapped();
    /**
     * When true, read getVisitor; otherwise read getPerson.
     */
    boolean isVisitor();
    VisitorInfo getVisitorInfo();
    PersonInfo getPersonInfo();
    String getPersonCode();
}
