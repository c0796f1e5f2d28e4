package hik.business.os.HikcentralMobile.person.view;

import android.content.Context;
import android.view.View;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.constant.GENDER;
import hik.business.os.HikcentralMobile.widget.BaseBottomDialog2;

import java.util.ArrayList;

/**
 * Bottom dialog with a wheel for GENDER entries 0 to 2. The chosen wheel index is passed on as the
 * gender type.
 */
public class SexPickerDialog extends BaseBottomDialog2 implements View.OnClickListener {

    private View cancelButton;
    private View okButton;
    private WheelView sexWheel;
    private OnSexSelectedListener sexSelectedListener;
    private String selectedSex;
    /**
     * Defaults to 0, matching the preset selectedSex, so OK without scrolling picks entry 0.
     */
    private int selectedIndex;

    public SexPickerDialog(Context context) {
        super(context);
        setUpViews();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.os_hcm_addperson_sexpick_layout;
    }

    private void setUpViews() {
        cancelButton = findViewById(R.id.sex_pick_cancel);
        okButton = findViewById(R.id.sex_pick_ok);
        sexWheel = findViewById(R.id.sex_wheel);
        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        ArrayList<String> genders = new ArrayList<>();

        genders.add(GENDER.getGender(0).getResString());
        genders.add(GENDER.getGender(1).getResString());
        genders.add(GENDER.getGender(2).getResString());

        selectedSex= GENDER.getGender(0).getResString();
        sexWheel.setItems(genders);
        sexWheel.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                selectedSex = item;
                SexPickerDialog.this.selectedIndex = selectedIndex;
            }
        });
    }


    /**
     * Expects 0 to 2, the range of wheel items. Any other value has no wheel row.
     */
    public void selectSex(int gender) {
        this.selectedIndex = gender;
        selectedSex=GENDER.getGender(gender).getResString();
        sexWheel.setValue(selectedIndex);
    }

    public void setOnSexSelectedListener(OnSexSelectedListener sexSelectedListener) {
        this.sexSelectedListener = sexSelectedListener;
    }

    @Override
    public void onClick(View view) {
        if (view == cancelButton) {
            this.dismiss();
        } else if (view == okButton) {
            // Dismisses first, then reports the last wheel selection. Cancel reports nothing.
            this.dismiss();
            if (sexSelectedListener != null) {
                sexSelectedListener.onSexSelected(selectedIndex,selectedSex);
            }
        }
    }

    public interface OnSexSelectedListener {
        void onSexSelected(int index,String sex);
    }

}
