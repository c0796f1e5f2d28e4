package hik.business.os.HikcentralMobile.map.view;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.common.RightStyleDialog;
import hik.business.os.HikcentralMobile.core.util.ListUtils2;
import hik.business.os.HikcentralMobile.core.util.ScreenUtils2;
import hik.business.os.HikcentralMobile.map.business.observable.EditLabelObservable;
import hik.common.os.hikcentral.widget.ToastUtil;

/**
 * <p>标签编辑界面</p>
 */

public class LabelEditDialogFragment extends RightStyleDialog implements View.OnClickListener
{
    public static final String KEY_TYPE = "type";

    public static final String KEY_NAME = "name";

    public static final String KEY_CONTENT = "content";

    private TextView mCancelTextView;

    private TextView mOkTextView;

    private EditText mLabelNameEditText;

    private EditText mLabelContentEditText;

    private boolean mIsAdd;

    /**
     * 标签编辑界面
     *
     * @param isAdd    是否是添加标签
     * @param labelNme 标签名称
     * @param content  标签描述
     */
    public static LabelEditDialogFragment newInstance(boolean isAdd, String labelNme, String content)
    {
        // Values go through arguments so they are restored when the fragment is recreated.
        LabelEditDialogFragment fragment = new LabelEditDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_TYPE, isAdd);
        bundle.putString(KEY_NAME, labelNme);
        bundle.putString(KEY_CONTENT, content);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getResourceId()
    {
        return R.layout.os_hcm_map_dialog_label_edit;
    }

    @Override
    protected void initView()
    {
        super.initView();
        // Outside taps are blocked so the dialog closes only through cancel or OK, each of which
        // notifies observers.
        getDialog().setCanceledOnTouchOutside(false);
        mCancelTextView = (TextView) getRootView().findViewById(R.id.label_edit_cancel_text);
        mOkTextView = (TextView) getRootView().findViewById(R.id.label_edit_ok_text);
        mLabelNameEditText = (EditText) getRootView().findViewById(R.id.label_edit_name_input);
        mLabelContentEditText = (EditText) getRootView().findViewById(R.id.label_edit_content_input);
    }

    @Override
    protected void initListener()
    {
        super.initListener();
        mCancelTextView.setOnClickListener(this);
        mOkTextView.setOnClickListener(this);
    }

    @Override
    protected void initData()
    {
        super.initData();
        Bundle bundle = getArguments();
        // Arguments are only set by newInstance; building the fragment another way leaves the
        // bundle null here.
        mIsAdd = bundle.getBoolean(KEY_TYPE);
        String name = bundle.getString(KEY_NAME);
        String content = bundle.getString(KEY_CONTENT);

        if (!ListUtils2.isEmpty(name))
        {
            mLabelNameEditText.setText(name);
            // Puts the cursor after the existing name so typing appends to it.
            mLabelNameEditText.setSelection(name.length());
        }

        if (!ListUtils2.isEmpty(content))
        {
            mLabelContentEditText.setText(content);
        }

        if (!mIsAdd)
        {
            // Editing an existing label keeps the keyboard hidden at first; adding leaves the
            // default input behaviour.
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }

    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        if (id == R.id.label_edit_cancel_text)
        {
            // Cancel still notifies, passing null name and content, so listeners can tell a cancel
            // from a save.
            EditLabelObservable.getInstance().notifyEditLabel(mIsAdd, null, null);
        }
        else
        {
            if (id != R.id.label_edit_ok_text)
            {
                // Clicks from any other view do nothing and keep the dialog open.
                return;
            }
            String labelName = mLabelNameEditText.getText().toString().trim();
            // The name is trimmed, so one made only of spaces counts as empty and blocks saving.
            if (ListUtils2.isEmpty(labelName))
            {
                ToastUtil.showToast(getActivity(), R.string.os_hcm_PleaseEnterNecessary, Toast.LENGTH_SHORT);
                return;
            }
            // Unlike the name, content is not trimmed and may be empty.
            String content = mLabelContentEditText.getText().toString();
            EditLabelObservable.getInstance().notifyEditLabel(mIsAdd, labelName, content);
        }

        dismiss();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        // The window is resized on rotation to match the sizes given by getLayoutWidth and
        // getLayoutHeight.
        changeLayout(newConfig.orientation);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.os_hchd_style_custom_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        Configuration configuration = getResources().getConfiguration();
        changeLayout(configuration.orientation);
        return view;
    }

    /**
     * Landscape uses half the screen width at full height, pinned bottom-start; portrait uses full
     * width at half height, pinned to the bottom. For example a 1080 by 1920 portrait screen gives
     * a dialog 960 pixels high.
     */
    private void changeLayout(int orientation)
    {
        Window window;
        WindowManager.LayoutParams params;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            window = getDialog().getWindow();
            params = window.getAttributes();
            params.gravity = Gravity.START | Gravity.BOTTOM;
            params.width = ScreenUtils2.getScreenWidth() / 2;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
        }
        else
        {
            window = getDialog().getWindow();
            params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = ScreenUtils2.getScreenHeight() / 2;
        }
        window.setAttributes(params);
    }

    @Override
    protected int getLayoutWidth()
    {
        Configuration configuration = getResources().getConfiguration();
        int result;
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            result = ScreenUtils2.getScreenWidth() / 2;
        }
        else
        {
            result = WindowManager.LayoutParams.MATCH_PARENT;
        }
        return result;
    }

    @Override
    protected int getLayoutHeight()
    {
        Configuration configuration = getResources().getConfiguration();
        int result;
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            result = WindowManager.LayoutParams.MATCH_PARENT;
        }
        else
        {
            result = ScreenUtils2.getScreenHeight() / 2;
        }
        return result;
    }
}
