package hik.business.os.HikcentralMobile.person;

import android.graphics.Bitmap;

import hik.business.os.HikcentralMobile.core.model.control.Person;

/**
 * 全局缓存类 通过单例全局启用
 */
public class PersonCache {
    private Bitmap    photo   ;
    private Person person;

    private String    name    = "";
    private String    certNo  = "";
    private String    phone   = "";
    private String    email   = "";
    private String    address = "";
    /**
     * Any name or address change marks the cache not ready until setReady(true) or clear().
     */
    private boolean   ready   = true;

    private final static  PersonCache INSTANCE = new PersonCache();

    public Person getPerson() {
        return person;
    }

    public void setPerson(Person person) {
        this.person = person;
    }

    private PersonCache() {
    }

    public static PersonCache getInstance() {
        return INSTANCE;
    }
    public void setName(String name){
        ready =false;
        this.name = name;
    }
    public void setReady(boolean ready){
        this.ready =  ready;
    }
    public void setAddress(String address){
        ready =false;
        this.address = address;
    }
    public Bitmap getPhoto(){
        return photo;
    }
    public void setPhoto(Bitmap photo){
        this.photo = photo;
    }
    /**
     * Phone changes leave the ready flag as it is.
     */
    public void setPhone(String phone){
        this.phone = phone;
    }
    /**
     * Resets every field and sets ready back to true, as for a new person.
     */
    public void clear(){
           setReady(true);
          photo   = null    ;
           address = "";
           certNo  = "";
           name    = "";
           email   = "";
           person = null ;
           phone   = "";
    }
}
