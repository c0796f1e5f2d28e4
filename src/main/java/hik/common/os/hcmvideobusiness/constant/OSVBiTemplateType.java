package hik.common.os.hcmvideobusiness.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 描述：统计分析模板类型
 **/
@Retention(RetentionPolicy.SOURCE)
public @interface OSVBiTemplateType {
    //热度
    int BI_TEMPLATE_HEATMAP = 0;
    //人数统计
    int BI_TEMPLATE_PEOPLECOUNTING = 1;
    //人员排队
    int BI_TEMPLATE_PERSONQUEUE = 2;
    //温度
    int BI_TEMPLATE_THERMOMETRY = 3;
    //车辆
    int BI_TEMPLATE_VEHICLECOUNT = 4;
    //行径
    int BI_TEMPLATE_PATHANALYSIS = 5;
}
