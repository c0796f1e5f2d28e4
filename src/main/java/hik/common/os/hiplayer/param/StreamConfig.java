package hik.common.os.hiplayer.param;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class StreamConfig {
    //设置发送码流分辨率
    public int resolution;      //发送码流分辨率
    public int fps;             //发送码流帧率
    public int kbps;            //发送码流码率
    @Retention(RetentionPolicy.SOURCE)
    public @interface  FPS {

    }
    /**
     * The values are table indices, not frame rates; after 0x18 the order stops rising, e.g.
     * fps_15 is 0x0E while fps_16 is 0x0C.
     */
    public static final int fsp_max	=	0x00;
    public static final int fps_1_16	=	0x01;
    public static final int fps_1_8	=	0x02;
    public static final int fps_1_4	=	0x03;
    public static final int fps_1_2	=	0x04;
    public static final int fps_1		=	0x05;
    public static final int fps_2		=	0x06;
    public static final int fps_4		=	0x07;
    public static final int fps_6		=	0x08;
    public static final int fps_8		=	0x09;
    public static final int fps_10	=	0x0a;
    public static final int fps_12	=	0x0b;
    public static final int fps_16	=	0X0c;
    public static final int	fps_20	=	0X0d;
    public static final int	fps_15	=	0X0e;
    public static final int	fps_18	=	0X0f;
    public static final int	fps_22	=	0X10;
    public static final int	fps_25	=	0X11;
    public static final int	fps_30	=	0X12;
    public static final int	fps_35	=	0X13;
    public static final int	fps_40	=	0X14;
    public static final int	fps_45	=	0X15;
    public static final int	fps_50	=	0X16;
    public static final int	fps_55	=	0X17;
    public static final int	fps_60	=	0X18;
    public static final int	fps_3		=	0X19;
    public static final int	fps_5		=	0X1A;
    public static final int	fps_7		=	0X1B;
    public static final int	fps_9		=	0X1C;
    @Retention(RetentionPolicy.SOURCE)
    public @interface KBPS {

    }
    /**
     * Index 1 stands for 16 kbps and each step rises, so compare indices only within this table.
     */
    public static final int kbps_none  =-1;
    public static final int kbps_16	=1;
    public static final int kbps_32	=2;
    public static final int kbps_48	=3;
    public static final int kbps_64	=4;
    public static final int kbps_80	=5;
    public static final int kbps_96	=6;
    public static final int kbps_128	=7;
    public static final int kbps_160	=8;
    public static final int kbps_192	=9;
    public static final int kbps_224	=10;
    public static final int kbps_256	=11;
    public static final int kbps_320	=12;
    public static final int kbps_384	=13;
    public static final int kbps_448	=14;
    public static final int kbps_512	=15;
    public static final int kbps_640	=16;
    public static final int kbps_768	=17;
    public static final int kbps_896	=18;
    public static final int kbps_1024	=19;
    public static final int kbps_1280	=20;
    public static final int kbps_1536	=21;
    public static final int kbps_1792	=22;
    public static final int kbps_2048	=23;
    public static final int kbps_3072	=24;
    public static final int kbps_4096	=25;
    public static final int kbps_8192	=26;
    public static final int kbps_16384	=27;
}
