package hik.business.os.HikcentralMobile.person;

import hik.business.os.HikcentralMobile.core.model.control.VisitorRecord;

/**
 * 人员查询 ，人员信息 临时缓存
 */
public class PersonSessionHolder {
    /**
     * Lazily created on first getInstance call with no locking, so callers are expected to use it
     * from a single thread.
     */
    private static PersonSessionHolder instance;
    private VisitorRecord person;

    private PersonSessionHolder() {

    }

    public static PersonSessionHolder getInstance() {
        if (instance == null)
            instance = new PersonSessionHolder();
        return instance;
    }

    public void setPerson(VisitorRecord person) {
        this.person = person;
    }

    public VisitorRecord getPerson() {
        return person;
    }

    /**
     * Callers clear the held person once done with it, otherwise the next query would still see
     * the previous record.
     */
    public void clearPerson() {
        person = null;
    }
}
