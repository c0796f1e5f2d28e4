package com.hikvision.netsdk;

/**
 * Every sub-parameter is built eagerly, so each one is non-null whichever control type the command
 * uses.
 */
public class NET_DVR_SCREEN_CTRL_PARAM extends NET_DVR_CONFIG {
    public NET_DVR_MOUSE_PARAM struMouseParam = new NET_DVR_MOUSE_PARAM();
    public NET_DVR_MARK_PARAM struMarkParam = new NET_DVR_MARK_PARAM();
    public NET_DVR_KEYBOARD_PARAM struKeyboardInfo = new NET_DVR_KEYBOARD_PARAM();
    public NET_DVR_PPT_PARAM struPPTParam = new NET_DVR_PPT_PARAM();
    public NET_DVR_REMOTE_CTRL_PARAM struRemoteCtrlParam = new NET_DVR_REMOTE_CTRL_PARAM();
    public NET_DVR_SPOTLIGHT_PARAM struSpotLight = new NET_DVR_SPOTLIGHT_PARAM();
    public NET_DVR_TOUCHPAD_PARAM struTouchPadParam = new NET_DVR_TOUCHPAD_PARAM();
    /**
     * The reserved tail after the last parameter keeps the block at a fixed length.
     */
    public NET_DVR_MEDIA_LIST_PARAM struMediaListParam = new NET_DVR_MEDIA_LIST_PARAM();
    public byte[] byRes = new byte[16];
}
