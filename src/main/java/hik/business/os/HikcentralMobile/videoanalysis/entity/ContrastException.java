package hik.business.os.HikcentralMobile.videoanalysis.entity;

/**
 * Plain field holder for a selectable exception entry; check holds its selection state as an int.
 */
public class ContrastException {

  public int id;
  public String name;
  public int check;
}
