package hik.business.os.HikcentralMobile.video.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.config.AppPreferences;
import hik.business.os.HikcentralMobile.core.constant.REQUEST_TIME_TYPE;
import hik.business.os.HikcentralMobile.core.model.control.Server;
import hik.business.os.HikcentralMobile.core.util.DateUtils;
import hik.business.os.HikcentralMobile.video.contract.PlayerBridge;
import hik.business.os.HikcentralMobile.video.control.PlaybackTimeState;
import hik.common.os.xcfoundation.XCTime;

/**
 * Dialog that collects a tag name and description for a playback time range; dialog_type 0 adds a
 * new tag and any other value edits an existing one.
 */
public class AddTagDialog extends DialogFragment implements View.OnClickListener {

    private View cancelView;
    private View downView;
    private EditText nameEdit;
    private EditText descriptionEdit;
    private long startTime;
    private long endTime;
    private long tagStartOffset;
    private long tagEndOffset;
    private String tagName;
    private String tagDescription;
    /**
     * Static, so the last opened instance sets the type for every instance; two dialogs open at
     * once would share it.
     */
    private static int dialogType;
    private PlayerBridge tagPresenter;

    public void setTagPresenter(PlayerBridge tagPresenter) {
        this.tagPresenter = tagPresenter;
    }

    /**
     * Packs every value into the arguments bundle so the fragment can be recreated by the
     * framework and still read them back in onCreateView.
     */
    public static AddTagDialog newInstance(long start, long end, String tagName, String tagDescription,
                                           int dialogType, long tag_start_offset, long tag_end_offset) {
        Bundle arguments = new Bundle();
        arguments.putLong("start", start);
        arguments.putLong("end", end);
        arguments.putString("tagname", tagName);
        arguments.putString("tagdescription", tagDescription);
        arguments.putInt("dialog_type", dialogType);
        arguments.putLong("tag_start_offset", tag_start_offset);
        arguments.putLong("tag_end_offset", tag_end_offset);

        AddTagDialog dialog = new AddTagDialog();
        dialog.setArguments(arguments);
        return dialog;
    }

    public AddTagDialog() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        startTime = arguments.getLong("start");
        endTime = arguments.getLong("end");
        tagStartOffset = arguments.getLong("tag_start_offset");
        tagEndOffset = arguments.getLong("tag_end_offset");
        tagName = arguments.getString("tagname");
        tagDescription = arguments.getString("tagdescription");
        // Arguments are read on every onCreateView, so any time adjustment made by a previous save
        // is discarded if the view is rebuilt.
        dialogType = arguments.getInt("dialog_type");

        View view = inflater.inflate(R.layout.os_hcm_add_tag_dialog, null);
        bindViews(view);

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        Window window = getDialog().getWindow();

        return view;
    }

    private void bindViews(View view) {
        cancelView = view.findViewById(R.id.add_tag_cancel);
        downView = view.findViewById(R.id.add_tag_down);
        nameEdit = (EditText) view.findViewById(R.id.tag_name_content);
        descriptionEdit = (EditText) view.findViewById(R.id.dialog_tag_description);
        descriptionEdit.setText(tagDescription);
        nameEdit.setText(tagName);
        // Places the cursor after the prefilled name so typing appends instead of inserting at the
        // front.
        nameEdit.setSelection(nameEdit.getText().toString().length());
        cancelView.setOnClickListener(this);
        downView.setOnClickListener(this);

        TextView title = (TextView) view.findViewById(R.id.dialog_tag_title);
        if(dialogType == 0){
            title.setText(R.string.os_hcm_AddTag);
        }else{
            title.setText(R.string.os_hcm_EditLable);
        }

        // The keyboard is requested after a 400 ms delay, since a request made before the dialog
        // window has focus is usually ignored.
        nameEdit.postDelayed(new Runnable() {
            @Override
            public void run() {
                nameEdit.setFocusable(true);
                nameEdit.setFocusableInTouchMode(true);
                nameEdit.requestFocus();
                InputMethodManager imm = (InputMethodManager) nameEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(nameEdit, 0);
            }
        }, 400);
    }

    @Override
    public void onClick(View v) {
        if (v == cancelView) {
            // cancel only closes the dialog
        } else if (v == downView) {
            if(dialogType == 0){
                PlaybackTimeState timeBarState = tagPresenter.getPlayer().getPlayState();
                if(Server.isFunctionSupported(Server.Function.DSQ)
                        && AppPreferences.getInstance().getTimeZones() == REQUEST_TIME_TYPE.CLIENT.getValue()){
                    // Shifts each end by the gap between its local offset, computed against the
                    // fixed 28800000 ms reference passed to XCTime, and the offset stored with the
                    // tag; when the two match, the time is unchanged.
                    startTime = startTime - (DateUtils.toLocalTime(new XCTime(startTime, 28800000)).timeOffset - tagStartOffset);
                    endTime = endTime - (DateUtils.toLocalTime(new XCTime(endTime, 28800000)).timeOffset - tagEndOffset);
                }else if (Server.isFunctionSupported(Server.Function.DST) && timeBarState.isTimeSelectionEnabledFlag()){
                    if(timeBarState.getRecordHitType() == 1){
                        if(startTime > timeBarState.getRecordSegment().getFirstStart()){
                            // Hit type 1 compares against the DST start and adds an hour; hit type
                            // 2 compares against the DST end and subtracts one.
                            startTime += 60 * 60 * 1000;
                        }
                        if(endTime > timeBarState.getRecordSegment().getFirstStart()){
                            endTime += 60 * 60 * 1000;
                        }
                    }else if(timeBarState.getRecordHitType() == 2){
                        if(startTime > timeBarState.getRecordSegment().getSecondEnd()){
                            startTime -= 60 * 60 * 1000;
                        }
                        if(endTime > timeBarState.getRecordSegment().getSecondEnd()){
                            endTime -= 60 * 60 * 1000;
                        }
                    }
                }
                // The time adjustments above apply only when adding (type 0); an edit (type 1)
                // saves the times exactly as passed in.
                tagPresenter.saveTag(nameEdit.getText().toString(),descriptionEdit.getText().toString(),startTime,endTime,0,tagStartOffset,tagEndOffset);
            }else if(dialogType == 1){
                tagPresenter.saveTag(nameEdit.getText().toString(),descriptionEdit.getText().toString(),startTime,endTime,1,tagStartOffset,tagEndOffset);
            }
        } else {
            // Clicks from any other view leave the dialog open.
            return;
        }
        dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
