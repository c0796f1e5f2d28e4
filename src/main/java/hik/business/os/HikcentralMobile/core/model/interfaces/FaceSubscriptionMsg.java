package hik.business.os.HikcentralMobile.core.model.interfaces;

import hik.common.os.xcfoundation.XCRect;

public interface FaceSubscriptionMsg extends SubscriptionMessage {
    /**
     * 获取抓拍到的人员
     * @return 人员
     */
    PersonInfo getPerson();

    /**
     * Similarity as shown, in percent with a percent sign.
     */
    String getSimilarityText();

    /**
     * 获取抓拍人脸区域，以原图大小为坐标原点。
     * @return
     */
    XCRect getRect();

    /** Similarity of the captured face to the matched person, in percent. */
    int getSimilarity();
}
