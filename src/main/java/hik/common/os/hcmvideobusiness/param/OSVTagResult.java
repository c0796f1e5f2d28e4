package hik.common.os.hcmvideobusiness.param;

import hik.common.os.hcmvideobusiness.domian.OSVTagEntity;

import java.util.ArrayList;

/**
 * totalNum is kept apart from tagList and need not equal its size.
 */
public class OSVTagResult {

    public int totalNum;

    public ArrayList<OSVTagEntity> tagList;
}
