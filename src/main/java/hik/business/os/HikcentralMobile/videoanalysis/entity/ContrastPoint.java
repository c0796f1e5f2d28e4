package hik.business.os.HikcentralMobile.videoanalysis.entity;

/**
 * Plain field holder for a selectable point tied to a camera and a preset.
 */
public class ContrastPoint {

  public String cameraID;

  public String id;
  public String name;
  public String presetID;
  public int check;
}
