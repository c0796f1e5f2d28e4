/*
 * Shows a list of genders and a cancel button. A tap on a GenderAdapter row is passed to an
 * optional OnGenderSelectListener. Both a choice and cancel hide the view by setting it GONE. The
 * init steps depend on each other: genderList and cancelButton must be found before the adapter is
 * built, and the adapter must exist before its listener is set.
 */
package hik.business.os.HikcentralMobile.common.addperson.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.constant.GENDER;

/**
 * One-shot gender picker: it hides itself after a choice or on cancel.
 */
public class GenderSelector extends BaseView {

    private ListView genderList;
    private GenderAdapter adapter;
    /**
     * Optional and can be set after construction, because the adapter callback reads this field
     * only when a gender is tapped.
     */
    private OnGenderSelectListener listener;
    private ImageView cancelButton;

    /**
     * onCreateView runs here, so create() only wraps the constructor.
     */
    public GenderSelector(Context context, View rootView) {
        super(context, rootView);
        onCreateView();
    }

    public static GenderSelector create(Context context, View rootView) {
        return new GenderSelector(context, rootView);
    }

    public void setListener(OnGenderSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void initData() {
        adapter = new GenderAdapter(getContext());
        genderList.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        adapter.setListener(new GenderAdapter.GenderSelectListener() {
            @Override
            public void onGenderSelected(GENDER gender) {
                // The picker still hides when no listener is set; the choice is then dropped.
                if (listener != null) {
                    listener.onGenderSelected(gender);
                }
                setVisibility(View.GONE);
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel hides the view without calling the listener, so the caller gets no
                // callback.
                setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void initView() {
        genderList = (ListView) getRootView().findViewById(R.id.add_person_gender_list);
        cancelButton = (ImageView) getRootView().findViewById(R.id.person_param_cancel_text);
    }

    /**
     * Receives the GENDER of the tapped row, once for each tap.
     */
    public interface OnGenderSelectListener {
        void onGenderSelected(GENDER gender);
    }
}
