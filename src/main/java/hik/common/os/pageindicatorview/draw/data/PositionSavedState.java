package hik.common.os.pageindicatorview.draw.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * Saves the indicator's selected position, selecting position and page count across view state
 * saves. The fields go into the Parcel after the superclass state and must come back out in the
 * same order.
 */
@SuppressWarnings("WeakerAccess")
public class PositionSavedState extends View.BaseSavedState {

    private int selectedPosition;
    private int selectingPosition;
    private int count;

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @SuppressWarnings("unused")
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public int getSelectingPosition() {
        return selectingPosition;
    }

    @SuppressWarnings("unused")
    public void setSelectingPosition(int selectingPosition) {
        this.selectingPosition = selectingPosition;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public PositionSavedState(Parcelable superState) {
        super(superState);
    }

    /**
     * Reads the three ints in the order writeToParcel writes them. Reordering either side silently
     * swaps the values.
     */
    private PositionSavedState(Parcel in) {
        super(in);
        selectedPosition = in.readInt();
        selectingPosition = in.readInt();
        count = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass state is written first, so its reader consumes it before these ints are
        // read.
        super.writeToParcel(dest, flags);
        dest.writeInt(selectedPosition);
        dest.writeInt(selectingPosition);
        dest.writeInt(count);
    }

    /**
     * Parcelable needs this static CREATOR field. It rebuilds the state through the private Parcel
     * constructor.
     */
    @SuppressWarnings("unused")
    public static final Creator<PositionSavedState> CREATOR = new Creator<PositionSavedState>() {
        @Override
        public PositionSavedState createFromParcel(Parcel in) {
            return new PositionSavedState(in);
        }

        @Override
        public PositionSavedState[] newArray(int size) {
            return new PositionSavedState[size];
        }
    };
}
