package hik.common.os.hcmbasebusiness.domain;

import android.util.Pair;

import hik.common.os.hcmbasebusiness.param.OSBPersonListResult;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;

/**
 * 获取人员列表服务类
 */
public class OSBPersonService
{
    /**
     * 根据名称获取人员列表
     *
     * @param pageIndex  当前页
     * @param itemNumber 每页数据项
     * @param name       查询名称
     * @param error      错误信息
     * @return 人员列表请求结果，包括成功情况和失败情况
     */
    public static native OSBPersonListResult requestPersonListByName(int pageIndex, int itemNumber, String name, XCError error);

    /**
     * 获取人员组下的人员列表
     *
     * @param pageIndex   当前页
     * @param itemNumber  每页数据项
     * @param parentGroup 父人员组，注意：必须含有ID
     * @param error       错误信息
     * @return 人员列表请求结果，包括成功情况和失败情况
     */
    public static native OSBPersonListResult requestPersonListByGroup(int pageIndex, int itemNumber, OSBPersonGroupEntity parentGroup, XCError error);

    /**
     * 根据自定义属性搜索人员列表
     *
     * @param pageIndex       当前页
     * @param itemNumber      每页数据项
     * @param keyword         查询关键字，可以为空
     * @param customFieldList 自定义属性及其取值列表
     * @param error           错误信息
     * @return 人员列表请求结果，包括成功情况和失败情况
     */
    public static native OSBPersonListResult requestPersonListByCustomField(int pageIndex, int itemNumber, String keyword, ArrayList<Pair<OSBCustomFieldEntity, ArrayList<String>>> customFieldList, XCError error);


    /**
     * 根据人员ID列表批量获取人员列表
     *
     * @param personIDList 人员ID列表
     * @param error        错误信息
     * @return 人员列表请求结果，包括成功情况和失败情况
     */
    public static native OSBPersonListResult requestPersonListByIDs(ArrayList<String> personIDList, XCError error);

    /**
     * 添加人员
     *
     * @param person 人员
     * @param photo  添加人员照片（可能为空，为空时请直接置null）
     * @param error  错误信息
     * @return 是否成功
     */
    public static native boolean addPerson(OSBPersonEntity person, byte[] photo, XCError error);

    /**
     * 获取人员编号
     *
     * @param error 错误信息
     * @return 由服务器生成规范的人员编号，注意：可能会为空
     */
    public static native String requestPersonCode(XCError error);
}
