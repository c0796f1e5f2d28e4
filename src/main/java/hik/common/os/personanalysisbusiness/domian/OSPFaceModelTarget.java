package hik.common.os.personanalysisbusiness.domian;

import hik.common.os.xcfoundation.XCRect;

/**
 * 人脸模型
 */

public class OSPFaceModelTarget {
    /**
     * 获取人脸在目标图中的位置
     * @return 人脸在目标图中的位置
     */
    public native XCRect getFaceRect();
}
