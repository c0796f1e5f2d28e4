/*
 * Stand-in for the input of the heat-map merge library (com.ivms.hmmerge), which no registry
 * serves: a grid of nWidth x nHeight heat values (4 bytes each, little-endian) laid over a picture.
 */
package com.ivms.hmmerge.entity;

public class MergeWithByteArrayParam {
    public float fTransparency;
    public int nColorNum;
    public int nWidth;
    public int nHeight;
    public int nImgSize;
    public byte[] pHmData;
    public byte[] pImgData;
    public int nMaxHmValue;
    public int nMinShowHmValue;
}
