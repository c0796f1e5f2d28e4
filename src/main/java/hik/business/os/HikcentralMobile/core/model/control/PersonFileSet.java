package hik.business.os.HikcentralMobile.core.model.control;

import hik.common.os.personanalysisbusiness.domian.OSPPersonFileEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Groups the pages of person files fetched for a facial match group.
 */
public class PersonFileSet {
    FacialMatchGroupControl group;
    List<PersonFileHolder> pages;
    /**
     * Set by callers through setTotal and independent of the page contents.
     */
    int total;

    public PersonFileSet(FacialMatchGroupControl group) {
        this.pages = new ArrayList();
        this.total = 0;
        this.group = group;
    }

    public FacialMatchGroupControl getGroup() {
        return this.group;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void addPage(PersonFileHolder page) {
        this.pages.add(page);
    }

    public List<PersonFileHolder> getPages() {
        return this.pages;
    }

    public ArrayList<OSPPersonFileEntity> getAllPersonFiles() {
        // Each page must already hold a last result, otherwise this throws a NullPointerException.
        ArrayList<OSPPersonFileEntity> personFiles = new ArrayList<>();

        for(PersonFileHolder page : this.pages) {
            // Takes the entities of each page's last result.
            personFiles.addAll(page.getLastResult().getPersonFileEntities());
        }

        return personFiles;
    }
}
