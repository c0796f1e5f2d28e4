package hik.business.os.HikcentralMobile.core.constant;

import hik.business.os.HikcentralMobile.core.R;
import hik.common.hi.framework.manager.HiFrameworkApplication;

import java.util.EnumSet;

/**
 * 车辆颜色
 */
public enum VEHICLE_COLOR {

    /**
     * ALL and OTHER share the same plate color, so the color alone cannot tell them apart.
     */
    VEHICLE_COLOR_ALL(-1,R.string.os_hcm_All,R.color.os_hcm_plate_color_other),//全部

    VEHICLE_COLOR_OTHER(0, R.string.os_hcm_Other,R.color.os_hcm_plate_color_other),//其它颜色

    VEHICLE_COLOR_WHITE(1, R.string.os_hcm_VehicleColorWhite,R.color.os_hcm_plate_color_wright),//白色

    VEHICLE_COLOR_SILVERY(2, R.string.os_hcm_VehicleColorSilvery,R.color.os_hcm_plate_color_silvery),//银色

    VEHICLE_COLOR_GRAY(3, R.string.os_hcm_VehicleColorGray,R.color.os_hcm_plate_color_gray),//灰色

    VEHICLE_COLOR_BLACK(4, R.string.os_hcm_VehicleColorBlack,R.color.os_hcm_plate_color_black),//黑色

    VEHICLE_COLOR_RED(5, R.string.os_hcm_VehicleColorRed,R.color.os_hcm_plate_color_red),//红色

    VEHICLE_COLOR_DARK_BLUE(6, R.string.os_hcm_VehicleColorDarkBlue,R.color.os_hcm_plate_color_darkBlue),//深蓝色

    VEHICLE_COLOR_BLUE(7, R.string.os_hcm_VehicleColorBlue,R.color.os_hcm_plate_color_blue),//蓝色

    VEHICLE_COLOR_YELLOW(8, R.string.os_hcm_VehicleColorYellow,R.color.os_hcm_plate_color_yellow),//黄色

    VEHICLE_COLOR_GREEN(9, R.string.os_hcm_VehicleColorGreen,R.color.os_hcm_plate_color_green),//绿色

    VEHICLE_COLOR_BROWN(10, R.string.os_hcm_VehicleColorBrown,R.color.os_hcm_plate_color_brown),//棕色

    VEHICLE_COLOR_PINK(11, R.string.os_hcm_VehicleColorPink,R.color.os_hcm_plate_color_pink),//粉色

    VEHICLE_COLOR_VIOLET(12, R.string.os_hcm_VehicleColorViolet,R.color.os_hcm_plate_color_violet);//紫色

    /**
     * value is the numeric code, des is the label resource, and color_2 is the color resource used
     * by getColor.
     */
    int value;

    int des;

    int color_2;

    VEHICLE_COLOR(int value, int des,int color_2){
        this.value = value;
        this.des = des;
        this.color_2 = color_2;
    }

    /**
     * Finds the label by color code. Codes outside -1 to 12 return null, and -1 gives the "All"
     * label.
     */
    public static String getDescription(int value){
        EnumSet<VEHICLE_COLOR> allSet = EnumSet.allOf(VEHICLE_COLOR.class);
        for (VEHICLE_COLOR vehicle_color : allSet) {
            if(vehicle_color.value == value){
                return vehicle_color.getDes();
            }
        }

        return null;
    }

    /**
     * Returns a resolved color value, not a resource id. It can be used directly as a paint or
     * text color.
     */
    public int getColor() {
        return HiFrameworkApplication.getInstance().getResources().getColor(color_2);
    }


    public String getDes() {
        return HiFrameworkApplication.getInstance().getResources().getString(des);
    }

    public int getValue(){
        return value;
    }

}
