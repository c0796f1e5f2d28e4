package hik.business.os.HikcentralMobile.view.view;

/**
 * 视图Item
 */

public class ViewListItem {
    private Object data;
    private int type;

    public ViewListItem(Object data, int type) {
        this.data = data;
        this.type = type;
    }

    public Object getData() {
        return data;
    }

    public int getType() {
        return type;
    }
}
