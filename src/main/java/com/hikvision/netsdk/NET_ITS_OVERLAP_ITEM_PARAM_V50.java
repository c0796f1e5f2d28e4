package com.hikvision.netsdk;

public class NET_ITS_OVERLAP_ITEM_PARAM_V50
{
    /**
     * Several w-prefixed fields are declared int rather than short; keep the declared types,
     * because changing them changes how the values are read.
     */
    public int                        dwItemsStlye;
    public int           wStartSPicPosTop;
    public int           wStartSPicPosLeft;
    public int           wStartPosTop;
    public int           wStartPosLeft;
    public int              wCharSize;
    public int                      wCharInterval;
    public int            dwForeClorRGB;
    public int            dwBackClorRGB;
    public int                    wCharStyle;
    public byte                    byOsdLocate;
    public byte                     byColorAdapt;
    public byte                    byParamFillZeroEnble;
    public byte                    byPlateLeftCornerEnable;
    public byte                    byRes2;
    public byte[]                  byRes1   = new byte[2];
    public int                        dwLinePercent;
    /**
     * Fifty item slots, all filled by the constructor; keep this bound and the loop bound equal.
     */
    public NET_ITS_OVERLAP_SINGLE_ITEM_PARAM_V50[] struSingleItem           = new NET_ITS_OVERLAP_SINGLE_ITEM_PARAM_V50[50];
    public byte[]                  byRes    = new byte[63];

    public NET_ITS_OVERLAP_ITEM_PARAM_V50()
    {
        // Must match the array length of 50, or the remaining entries stay null.
        for (int i=0; i<50; i++)
        {
            struSingleItem[i] = new NET_ITS_OVERLAP_SINGLE_ITEM_PARAM_V50();
        }
    }
}
