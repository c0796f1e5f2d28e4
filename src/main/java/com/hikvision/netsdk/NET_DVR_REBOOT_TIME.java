package com.hikvision.netsdk;

public class NET_DVR_REBOOT_TIME {
     public byte byRebootMode; //重启方式 0-按照时间 1-按照天数 2-按照小时
     public byte byHour;   //重启小时 0-23
     public byte byMinute; //重启分钟 0-59
     /**
      * What byDate means depends on byRebootMode, so set the mode first.
      */
     public byte byDate;   //重启日期 0-周日 1-周一 2-周二 3-周三 4-周四 5-周五 6-周六 [7-((byRebootMode==1)?30天：24小时)]
}
