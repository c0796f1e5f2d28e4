package hik.business.os.HikcentralMobile.core.model.interfaces;

/**
 * Face comparison result: the matched person and an integer similarity.
 */
public interface FaceMatch {
    /**
     * 获取抓拍比对对象。
     * @return 抓拍的比对人物信息
     */
    PersonInfo getPerson2();

    /**
     * 获取相似度
     * @return 相似度
     */
    int getSimilarity();
}
