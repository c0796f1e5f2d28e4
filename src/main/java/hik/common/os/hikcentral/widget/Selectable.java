package hik.common.os.hikcentral.widget;

/**
 * Two boolean queries, kept as they are named.
 */
public interface Selectable {

    boolean isOptionOne();
    
    boolean isOptionTwo();
}
