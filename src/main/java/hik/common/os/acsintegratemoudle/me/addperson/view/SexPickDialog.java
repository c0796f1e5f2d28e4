package hik.common.os.acsintegratemoudle.me.addperson.view;

import android.content.Context;
import android.view.View;

import hik.common.os.acsintegratemoudle.R;
import hik.business.os.HikcentralMobile.person.view.WheelView;
import hik.business.os.HikcentralMobile.widget.BaseBottomDialog2;

import java.util.ArrayList;

public class SexPickDialog extends BaseBottomDialog2 implements View.OnClickListener {
    private View okButton;
    private View cancelButton;
    private String selectedSex;
    private SexSelectListener listener;

    /**
     * initViews needs the content layout already inflated by the base dialog constructor.
     */
    protected SexPickDialog(Context context) {
        super(context);
        this.initViews();
    }

    private void initViews() {
        this.cancelButton = this.findViewById(R.id.sex_pick_cancel);
        this.okButton = this.findViewById(R.id.sex_pick_ok);
        WheelView wheelView = (WheelView) this.findViewById(R.id.sex_wheel);
        this.cancelButton.setOnClickListener(this);
        this.okButton.setOnClickListener(this);
        ArrayList<String> items = new ArrayList<>();
        String male = this.getContext().getResources().getString(R.string.os_hcm_Male);
        String female = this.getContext().getResources().getString(R.string.os_hcm_Female);
        String unknown = this.getContext().getResources().getString(R.string.os_hcm_Unknow);
        // Defaults to the first wheel item so OK without scrolling reports male.
        this.selectedSex = male;
        // Items must match the keys in AddPersonView's gender map exactly, or the lookup there
        // finds no code.
        items.add(male);
        items.add(female);
        items.add(unknown);
        wheelView.setItems(items);
        wheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int index, String item) {
                SexPickDialog.this.selectedSex = item;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.os_hcm_acs_addperson_sexpick_layout;
    }

    public void setListener(SexSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (view == this.cancelButton) {
            this.dismiss();
        } else if (view == this.okButton) {
            // Dismisses before notifying, so the listener runs after the dialog is closed; no
            // listener means the choice is discarded.
            this.dismiss();
            if (this.listener != null) {
                this.listener.onSexSelected(this.selectedSex);
            }
        }

    }

    public interface SexSelectListener {
        void onSexSelected(String sex);
    }
}
