package hik.common.os.personanalysisbusiness.domian;

import hik.common.os.hcmvideobusiness.domian.OSVFaceMatchDeviceEntity;
import hik.common.os.personanalysisbusiness.param.OSBPersonFileListResult;
import hik.common.os.xcfoundation.XCError;

/**
 *  人员档案服务
 */

public class OSPPersonFileService {

    /**
     *  获取人员档案列表
     * @param device  人脸比对设备
     * @param pageNum 页码，0表示第一页
     * @param pageSize 一页的大小
     * @param error 系统错误码
     * @return 人员档案列表结果
     */
    public static native OSBPersonFileListResult requestPersonFileList(
            OSVFaceMatchDeviceEntity device,
            int pageNum,
            int pageSize,
            @XCError.Inout XCError error
    );

    /**
     * 根据人脸比对设备、人脸图片数据、相似度获取匹配的人员档案列表
     * @param device 人脸比对设备
     * @param data 图片数据
     * @param similarity 要搜索的人员档案相似度
     * @param pageNum 页码，0表示第一页
     * @param pageSize 一页的大小
     * @param error 系统错误码
     * @return 人员档案列表
     */
    public static native OSBPersonFileListResult requestPersonFileList(
            OSVFaceMatchDeviceEntity device,
            byte[] data,
            int similarity,
            int pageNum,
            int pageSize,
            @XCError.Inout XCError error
    );
}
