package hik.business.os.HikcentralMobile.map.entity;

/**
 * Map data for JavaScript; field names match the JSON keys exactly, case included.
 */
public class JSMap {
    public int ID;
    public String Name;
    public String AreaIDs;
    public String AreaID;
    public String FilePath;
    public float Scale;
    public int ViewXPos;
    public int ViewYPos;
}
